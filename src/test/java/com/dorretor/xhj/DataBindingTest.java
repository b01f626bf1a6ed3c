package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import app.binding.ImageRowBinding;
import app.binding.ImageRowBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /** A mapper layout gives its binding class, each view in its slot by the numeric ids the class names. */
    @Test
    public void mapperLayoutBindsEachViewInItsSlot() {
        ImageRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.splash_new_activity, null, false);

        assertTrue(binding instanceof ImageRowBindingImpl);
        assertEquals(2131230801, binding.title.getId());
        assertEquals(2131230802, binding.icon.getId());
        assertEquals(2131230803, binding.container.getId());
        assertEquals(2131231151, binding.content.getId());
        assertEquals(binding, binding.getRoot().getTag());
    }

    /** A layout that the mapper doesn't know gives no binding. */
    @Test
    public void unknownLayoutGivesNoBinding() {
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }
}
