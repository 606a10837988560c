/*
 * Inflates every layout the data binding mapper knows and records each inflate failure, missing
 * binding or null public view field as a line of text. It then asserts that the list of problems
 * is empty and that exactly 80 layouts were checked.
 */
package com.lorrilio.imagestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each layout of DataBinderMapperImpl inflates into its binding with every bound view in place. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Views the binding classes pass as null: they stand only in layouts for Android before 5.0. */
    private static final List<String> PRE_LOLLIPOP_ONLY = Arrays.asList(
            "HomeScreenBinding.adContainer", "ActivityQuoteOfDayBinding.imgFavorite", "RowLikedQuotesBinding.likeImage",
            "LikedQuotesBaseBinding.pbLoading", "LikedQuotesBaseBinding.pbLoadMore");

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> problems = new ArrayList<>();
        int checked = 0;
        // LAYOUT_IDS is a private static field of the generated mapper, so it is read by
        // reflection. SparseIntArray.get gives 0 for an id it does not hold, and that 0 marks a
        // layout with no binding.
        Field mapped = DataBinderMapperImpl.class.getDeclaredField("LAYOUT_IDS");
        mapped.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) mapped.get(null);
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            if (layouts.get(layoutId) == 0) {
                continue;
            }
            ViewDataBinding binding;
            try {
                // A parent is passed so the root layout's params resolve, with attach set to false
                // so the binding's root stays detached.
                binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId,
                        new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                // Failures are collected rather than thrown, so one run reports every bad layout.
                problems.add(field.getName() + ": " + e);
                continue;
            }
            if (binding == null) {
                problems.add(field.getName() + ": no binding");
                continue;
            }
            checked++;
            // Runs pending binding expressions now, so errors in them surface during this test.
            binding.executePendingBindings();
            // The view fields sit on the abstract binding class, and the generated class extends
            // it. The walk therefore climbs the superclasses until it reaches ViewDataBinding
            // itself.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field view : c.getDeclaredFields()) {
                    if (Modifier.isStatic(view.getModifiers()) || !Modifier.isPublic(view.getModifiers())
                            || !(View.class.isAssignableFrom(view.getType())
                            || ViewDataBinding.class.isAssignableFrom(view.getType()))) {
                        continue;
                    }
                    view.setAccessible(true);
                    if (view.get(binding) == null && !PRE_LOLLIPOP_ONLY.contains(c.getSimpleName() + "." + view.getName())) {
                        problems.add(field.getName() + ": " + c.getSimpleName() + "." + view.getName() + " is null");
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), problems);
        // Pins the number of mapped layouts, so adding or removing a bound layout means changing
        // this count too.
        assertEquals(80, checked);
        assertNotNull(activity);
    }
}
