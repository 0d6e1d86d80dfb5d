/*
 * Lists three country names. On a tap, it stores the chosen name in shared preferences and then
 * starts ColoniesActivity, which reads it back for its title and its filter. It also defines the
 * intent-extra keys shared by the list and detail screens. The write must come before
 * startActivity, since the next screen reads the stored value while it is created.
 */
package com.Teltabex.categorized.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    /**
     * These strings must equal the country strings in ColoniesFragment.getData exactly, since
     * getSites matches with case-sensitive equals.
     */
    public static final String COUNTRY_UGANDA = "Uganda";
    public static final String COUNTRY_TANZANIA = "Tanzania";
    public static final String COUNTRY_KENYA = "Kenya";

    /**
     * Extra keys written by SiteHolder.onClick and read by ColonyActivity and
     * ColonyFragmentActivity.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_LINK = "link";

    private RecyclerView mRecyclerView;
    private CategoryAdapter mAdapter;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        mRecyclerView = view.findViewById(R.id.category_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs after mRecyclerView is set, since updateUI attaches the adapter to it.
        updateUI();

        return view;
    }


    public void updateUI() {
        List<String> categories = getCategories();

        mAdapter = new CategoryAdapter(categories);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    private List<String> getCategories() {
        List<String> categories = new ArrayList<String>();
        // Rows appear in this insertion order: Kenya, Uganda, Tanzania.
        categories.add(COUNTRY_KENYA);
        categories.add(COUNTRY_UGANDA);
        categories.add(COUNTRY_TANZANIA);

        return categories;
    }

    private class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mCategoryTextView;
        private String mCategory;

        public CategoryHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mCategoryTextView = view.findViewById(R.id.list_item_category_name);
        }

        /**
         * Called on each rebind. mCategory is what onClick stores, so a recycled row always stores
         * the name it shows.
         */
        public void bindCategory(String category) {
            mCategory = category;
            mCategoryTextView.setText(mCategory);
        }

        @Override
        public void onClick(View view) {
            // updateCategory uses commit, which writes synchronously, so the new value is stored
            // before ColoniesActivity reads it.
            SharedPreferenceManager.get(getActivity()).updateCategory(mCategory);

            Intent intent = new Intent(getActivity(), ColoniesActivity.class);
            startActivity(intent);
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        private List<String> mCategories;

        public CategoryAdapter(List<String> categories){
            mCategories = categories;
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.list_item_category, parent, false);
            return new CategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            String category = mCategories.get(position);
            holder.bindCategory(category);
        }

        @Override
        public int getItemCount() {
            return mCategories.size();
        }
        /**
         * Reads the size before clearing so the removal notice covers all old rows; for example,
         * three country rows give positions 0 to 2. The old list is emptied in place.
         */
        public void setProperties(List<String> categories) {
            int len = mCategories.size();
            this.mCategories.clear();
            notifyItemRangeRemoved(0, len);
            this.mCategories = categories;
        }
    }
}
