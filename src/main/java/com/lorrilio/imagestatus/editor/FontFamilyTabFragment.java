/*
 * Lists the host activity's fonts in a vertical RecyclerView and, when a row is tapped, loads that
 * font from assets and applies it to the host's authorText. The adapter is the host's adapter2,
 * not one owned here. The highlighted row is kept in the static FontTypeAdapter2.selectedPosition,
 * so this state is shared with the host. Every access casts getActivity() to CreateQuoteActivity,
 * so the fragment only works inside that activity.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.AbstractRecyclerBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.lorrilio.imagestatus.myUtil.ItemClickListener;
import com.manchesterapps.picturequotesandstatus.R;

public class FontFamilyTabFragment extends Fragment {

    AbstractRecyclerBinding binding;
    private Activity activity;
    private Typeface selectedTypeface;

    private void selectFont(View view, int position) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        // The tapped row position is used directly as an index into the host's fonts list, so
        // adapter2 must show those fonts in the same order.
        String fontFileName = ((CreateQuoteActivity) activity).fonts.get(position).getFileName();
        selectedTypeface = Typeface
                .createFromAsset(getActivity().getApplicationContext().getAssets(),
                        "fonts/" + fontFileName);
        ((CreateQuoteActivity) activity).authorText.setTypeface(selectedTypeface);
        // Set before notifyDataSetChanged so that the rebind draws the new selection.
        FontTypeAdapter2.selectedPosition = position;
        AppUtils.saveSelectedFontPosition(activity, position);
        // Persists the same assets path that was passed to createFromAsset above.
        AppUtils.saveFontPath(activity, "fonts/" + fontFileName);
        ((CreateQuoteActivity) activity).adapter2.notifyDataSetChanged();
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = (AbstractRecyclerBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_font_family_tab, container, false);
        activity = getActivity();
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);

        LinearLayoutManager myLayoutManger = new LinearLayoutManager(
                activity);
        binding.recyclerView.setLayoutManager(myLayoutManger);
        binding.recyclerView
                .setAdapter(((CreateQuoteActivity) activity).adapter2);

        binding.recyclerView.addOnItemTouchListener(
                new ItemClickListener(activity,
                        (view, position) -> {
                            selectFont(view, position);
                        }));

        return binding.getRoot();

    }


}
