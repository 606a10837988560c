/*
 * Shows the activity's font list in a vertical RecyclerView and applies the tapped font to both
 * text views. The tapped position is looked up in the activity's fonts list. The typeface is
 * loaded from assets under fonts/, and the choice is saved to the "MP" preferences and to two
 * static indexes. The shared adapter is then redrawn and the quote is marked as changed.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrilio.imagestatus.databinding.AbstractRecyclerBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter;
import com.lorrilio.imagestatus.myUtil.ItemClickListener;
import com.manchesterapps.picturequotesandstatus.R;

public class FontFamilyTabFragment2 extends Fragment {

    Activity activity;
    /**
     * Holds the typeface most recently loaded by selectFont.
     */
    private Typeface typeface;
    AbstractRecyclerBinding binding;

    /**
     * position comes from the item touch listener and indexes the activity's fonts list, so that
     * list must match the rows shown by fontAdapter.
     */
    private void selectFont(View view, int position) {
        AppUtils.playSound(activity, R.raw.button_tap);
        String fontName = ((CreateQuoteActivity) activity).fonts.get(position).getFileName();

        // Typeface.createFromAsset throws a RuntimeException if the file under fonts/ cannot be
        // loaded, and nothing here catches it.
        typeface = Typeface.createFromAsset(this.getActivity().getApplicationContext().getAssets(),"fonts/" + fontName);
        ((CreateQuoteActivity) activity).mainText.setTypeface(typeface);
        ((CreateQuoteActivity) activity).captionText.setTypeface(typeface);
        // Saves the asset path under "Fonts" and the list position under "FontID". apply() writes
        // to disk asynchronously.
        SharedPreferences sharedPref = this.getActivity().getSharedPreferences("MP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("Fonts", "fonts/" + fontName);
        editor.putInt("FontID", position);
        editor.apply();
        // Both indexes are set before notifyDataSetChanged, so the rows rebound by that call can
        // read the new selection.
        FontTypeAdapter.selectedFontIndex = position;
        AppUtils.fontStyle = position;
        ((CreateQuoteActivity) this.getActivity()).fontAdapter.notifyDataSetChanged();
        ((CreateQuoteActivity) this.getActivity()).updateSaveIcon(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_family_tab, container, false);
        activity = getActivity();
        // Retaining the instance keeps this fragment object, and its fields, across configuration
        // changes.
        setRetainInstance(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(((CreateQuoteActivity) activity).fontAdapter);
        // ItemClickListener turns touches on the list into callbacks that receive the row view and
        // its adapter position.
        binding.recyclerView.addOnItemTouchListener(new ItemClickListener(activity, (view, position) -> selectFont(view, position)));

        return binding.getRoot();
    }
}
