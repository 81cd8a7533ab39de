/*
 * Supplies one SingleSubCategory page for each entry in the category list and passes that entry's
 * id to the page. setCategories must run before the pager asks for a count, because getCount and
 * getItem read the list directly.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvalin.rosaryshouse.models.home.CategoriesModel;

import java.util.List;

public class CatsPagerAdapter extends FragmentPagerAdapter
{
    private List<CategoriesModel> categories;

    void setCategories(List<CategoriesModel> categories)
    {
        this.categories = categories;
    }

    CatsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        // Position maps straight to list index, so page 0 is whatever the caller put first.
        return SingleSubCategory.newInstance(categories.get(position).getId());
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
