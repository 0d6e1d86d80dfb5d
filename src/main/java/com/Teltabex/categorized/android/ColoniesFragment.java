/*
 * Shows the lakes for the country stored in shared preferences as a tappable list under a banner
 * ad, and opens a detail screen for the tapped entry. updateUI reads the stored category, getSites
 * filters the fixed catalogue built by getData against it, and a new SiteAdapter is attached to
 * the RecyclerView. Each SiteHolder keeps the Colony it currently shows, so its click handler can
 * pass title, description and link to ColonyActivity as intent extras keyed by MainFragment's
 * constants. The category has to be stored before this fragment builds its view, and MainFragment
 * writes it before starting the hosting activity.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ColoniesFragment extends Fragment {

    /**
     * Assigned in onCreateView and used by updateUI, so updateUI can run only after the view
     * exists.
     */
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on each updateUI call rather than updated in place.
     */
    private SiteAdapter mAdapter;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching to the fragment machinery, which adds the returned
        // view to the container itself; attaching here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.fragment_sites, container, false);

        mRecyclerView = view.findViewById(R.id.category_recycler_view);
        // Without a layout manager the RecyclerView lays out no rows; a vertical linear layout
        // gives one lake per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdView = view.findViewById(R.id.banner_ad_view);
        // A default request with no extra options; loadAd returns at once and the banner fills in
        // when the ad arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must follow the RecyclerView setup above, since updateUI sets the adapter on
        // mRecyclerView.
        updateUI();

        return view;
    }

    /**
     * Reads the category afresh on every call, so a category changed since the last call is picked
     * up. It then rebuilds the catalogue, filters it and swaps in a new adapter. Example: with
     * "Kenya" stored, the adapter receives those entries whose getColony() equals "Kenya", in the
     * order getData adds them.
     */
    public void updateUI() {
        String category = SharedPreferenceManager.get(getActivity()).getCategory();

        List<Colony> sites = getSites(category);

        mAdapter = new SiteAdapter(sites);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps, in catalogue order, each entry whose getColony() equals category exactly. The match
     * is case-sensitive, so "kenya" would give an empty list and an empty screen. category is the
     * receiver of equals, so it must be non-null, and SharedPreferenceManager returns null when no
     * category has been stored. getData rebuilds the whole catalogue on each call.
     */
    private List<Colony> getSites(String category) {
        List<Colony> sites = getData();
        // A new list, so the filter never changes the catalogue returned by getData.
        List<Colony> new_sites = new ArrayList<Colony>();
        for (Colony site:sites ) {
            if(category.equals(site.getColony())){
                new_sites.add(site);
            }
        }
        return new_sites;
    }

    /**
     * One row of the list. The holder registers itself as the click listener of the whole row
     * view, so a tap anywhere in the row opens the detail screen.
     */
    private class SiteHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mSiteTextView;
        /**
         * Set by bindSite each time the RecyclerView reuses this holder for another position, so
         * onClick always sends the entry currently on screen.
         */
        private Colony mSite;

        public SiteHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mSiteTextView = view.findViewById(R.id.list_item_site_name);
        }
        public void bindSite(Colony site) {
            mSite = site;
            // Only the title is shown in the row; description and link are used only when the row
            // is tapped.
            mSiteTextView.setText(mSite.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Three strings travel as extras rather than the Colony itself. ColonyActivity reads
            // them back under the same keys and falls back to its default strings when a key is
            // absent.
            Intent intent = new Intent(getActivity(), ColonyActivity.class);
            intent.putExtra(MainFragment.KEY_TITLE, mSite.getTitle());
            intent.putExtra(MainFragment.KEY_DESCRIPTION, mSite.getDescription());
            intent.putExtra(MainFragment.KEY_LINK, mSite.getLink());
            startActivity(intent);
        }
    }

    /**
     * Supplies SiteHolder rows for a list of entries. It keeps the list it is given by reference,
     * so getItemCount and onBindViewHolder always reflect that list's current contents.
     */
    private class SiteAdapter extends RecyclerView.Adapter<SiteHolder> {

        private List<Colony> mSites;
        public SiteAdapter(List<Colony> sites){
            mSites = sites;
        }

        @Override
        public SiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated against the parent for its layout parameters but not attached, because the
            // RecyclerView attaches row views itself.
            View view = inflater.inflate(R.layout.list_item_site, parent, false);
            return new SiteHolder(view);
        }

        @Override
        public void onBindViewHolder(SiteHolder holder, int position) {
            // position runs from 0 to getItemCount() minus 1, so the index always falls within
            // mSites.
            Colony site = mSites.get(position);
            holder.bindSite(site);
        }

        @Override
        public int getItemCount() {
            return mSites.size();
        }
        /**
         * Replaces the backing list. len is read before clear, since size() is 0 afterwards; with
         * four rows, len is 4 and positions 0 to 3 are reported removed. clear empties the old
         * list in place, so any other reference to that same list also sees it empty.
         */
        public void setSites(List<Colony> sites) {
            int len = mSites.size();
            this.mSites.clear();
            notifyItemRangeRemoved(0, len);
            this.mSites = sites;
        }
    }

    /**
     * Builds the whole catalogue as a new list on every call. It holds sixteen entries, added
     * grouped by country: seven with the country string "Kenya", four with "Uganda" and five with
     * "Tanzania". Because it is static, it needs no fragment instance. Some descriptions contain
     * blank-line breaks written as escaped newlines, which a TextView shows as paragraph spacing.
     */
    public static ArrayList<Colony> getData(){
        ArrayList<Colony> data = new ArrayList<>();

        /* Kenya */
        data.add(new Colony(
                "Lake Baringo",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Baringo",
                "Lake Baringo is, after Lake Turkana, the most northern of the Kenyan Rift Valley lakes, with a surface area of 130 square kilometres (50 sq mi) and an elevation of 970 metres (3,180 ft). The lake is fed by several rivers: the Molo, Perkerra and Ol Arabel. It has no obvious outlet; the waters are assumed to seep through lake sediments into the faulted volcanic bedrock. It is one of the two freshwater lakes in the Rift Valley in Kenya, the other being Lake Naivasha.[2]\n" +
                "\n" +
                "The lake is in a remote hot and dusty area with over 470 species of birds, occasionally including migrating flamingos. A Goliath heronry is located on a rocky islet in the lake known as Gibraltar."
        ));

        data.add(new Colony(
                "Elementaita",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Elmenteita",
                "Elmenteita is derived from the Maasai word muteita, meaning \"dust place\", a reference to the dryness and dustyness of the area, especially between January and March. The town of Gilgil is near the lake. In the south-to-north sequence of Rift Valley lakes, Elmenteita is between Lake Naivasha and Lake Nakuru. The major Nairobi-Nakuru highway (A104 Road) runs along the nearby escarpment affording motorists a spectacular vista towards the lake.Today the lake is a protected area due to its birdlife fame and also it has been named as one of the heritage sites together with the Lake Nakuru and Lake Bogoria by UNESCO.\n" +
                        "\n" +
                        "At the southern end of the lake are the \"Kekopey\" hot springs, in which an introduced fish, the Lake Magadi tilapia, breed. The reed beds nearby are fishing grounds for night herons and pelicans."
        ));

        data.add(new Colony(
                "Kamnarok",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Kamnarok",
                "Lake Kamnarok is a seasonal lake in Kenya, at the base of the Kerio Valley. The name originated from the Kalenjin word Narok, which is used to refer to a species of water plant that was widely found in the lake. Thick mash surrounds the lake making accessibility challenging.\n" +
                        "\n" +
                        "The lake occupies an area of approximately 1 km² however being a seasonal lake, the size may at times be much smaller. It was in existence before 1961 but the flood rains of that year led to its enlargement. The flooding disaster saw people living in the area being evacuated in order to save lives. Helicopters were used during the evacuation exercise to airlift people to the higher ground of Maab Konga - a hill near Muchukwo trading centre."
        ));

        data.add(new Colony(
                "Magadi",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Magadi",
                "Lake Magadi is the southernmost lake in the Kenyan Rift Valley, lying in a catchment of faulted volcanic rocks, north of Tanzania's Lake Natron. During the dry season, it is 80% covered by soda and is well known for its wading birds, including flamingos.\n" +
                        "\n" +
                        "Lake Magadi is a saline, alkaline lake, approximately 100 square kilometers in size, that lies in an endorheic basin formed by a graben. The lake is an example of a \"saline pan\". The lake water, which is a dense sodium carbonate brine, precipitates vast quantities of the mineral trona (sodium sesquicarbonate). In places, the salt is up to 40 m thick. The lake is recharged mainly by saline hot springs (temperatures up to 86 °C) that discharge into alkaline \"lagoons\" around the lake margins, there being little surface runoff in this arid region. Most hot springs lie along the northwestern and southern shorelines of the lake."
        ));

        data.add(new Colony(
                "Naivasha",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Naivasha",
                "Lake Naivasha is a freshwater lake in Kenya, outside the town of Naivasha in Nakuru County, which lies north west of Nairobi. It is part of the Great Rift Valley. The name derives from the local Maasai name Nai'posha, meaning rough water because of the sudden storms which can arise."
        ));

        data.add(new Colony(
                "Turkana",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Turkana",
                "Lake Turkana (/tɜːrˈkɑːnə, -ˈkæn-/), formerly known as Lake Rudolf, is a lake in the Kenyan Rift Valley, in northern Kenya, with its far northern end crossing into Ethiopia.[2] It is the world's largest permanent desert lake and the world's largest alkaline lake. By volume it is the world's fourth-largest salt lake[3] after the Caspian Sea, Issyk-Kul, and Lake Van (passing the shrinking South Aral Sea), and among all lakes it ranks 24th."
        ));

        // This Kenya entry shares its title, link and text with the Uganda and Tanzania entries
        // that follow; only the country string differs, giving one entry per country.
        data.add(new Colony(
                "Victoria",
                "Kenya",
                "https://en.wikipedia.org/wiki/Lake_Victoria",
                "The lake was named after Queen Victoria by the explorer John Hanning Speke, in his reports—the first Briton to document it. Speke accomplished this in 1858, while on an expedition with Richard Francis Burton to locate the source of the Nile River.[8][9] This expedition was financially sponsored by the Royal Geographic Society."
        ));

        /* Uganda */
        data.add(new Colony(
                "Victoria",
                "Uganda",
                "https://en.wikipedia.org/wiki/Lake_Victoria",
                "The lake was named after Queen Victoria by the explorer John Hanning Speke, in his reports—the first Briton to document it. Speke accomplished this in 1858, while on an expedition with Richard Francis Burton to locate the source of the Nile River.[8][9] This expedition was financially sponsored by the Royal Geographic Society."
        ));

        data.add(new Colony(
                "Wamala",
                "Uganda",
                "https://en.wikipedia.org/wiki/Lake_Wamala",
                "The lake is shared by the districts of Mubende, Mityana, and Gomba in the Buganda Region of Uganda. The road distance between downtown Mityana and Kalyankoko, Kimuli, Mityana District, on the eastern shores of Lake Wamala is approximately 17 kilometres (11 mi).[4] The coordinates of Lake Wamala are 0°20'44.0\"N, 31°53'16.0\"E (Latitude:0.345545; Longitude:31.887778)."
        ));

        data.add(new Colony(
                "Opeta",
                "Uganda",
                "https://en.wikipedia.org/wiki/Lake_Opeta",
                "Lake Opeta is a lake with an extensive wetland system in Uganda.\n" +
                        "\n" +
                        "The wetland lies south of the Pian Upe Wildlife Reserve and serves as a dry-season refuge for both wildlife from the park and domestic cattle of the surrounding Karamajong and Pokot people"
        ));

        data.add(new Colony(
                "Kyoga",
                "Uganda",
                "https://en.wikipedia.org/wiki/Lake_Kyoga",
                "Lake Kyoga (also spelled Kioga) is a large shallow lake in Uganda, about 1,720 km2 (660 sq mi)[1] in area and at an elevation of 1,033 metres.[2] The Victoria Nile flows through the lake on its way from Lake Victoria to Lake Albert. The main inflow from Lake Victoria is regulated by the Nalubaale Power Station in Jinja. Another source of water is the Mount Elgon region on the border between Uganda and Kenya. While Lake Kyoga is part of the African Great Lakes system, it is not itself considered a great lake."
        ));

        /* Tanzania */
        data.add(new Colony(
                "Victoria",
                "Tanzania",
                "https://en.wikipedia.org/wiki/Lake_Victoria",
                "The lake was named after Queen Victoria by the explorer John Hanning Speke, in his reports—the first Briton to document it. Speke accomplished this in 1858, while on an expedition with Richard Francis Burton to locate the source of the Nile River.[8][9] This expedition was financially sponsored by the Royal Geographic Society."
        ));

        data.add(new Colony(
                "Amboseli",
                "Tanzania",
                "https://en.wikipedia.org/wiki/Lake_Amboseli",
                "Lake Amboseli is a seasonal water body, fed by the Namanga River. At its maximum size, it covers 189 km2 (73 sq mi), with 112 km2 (43 sq mi) in Tanzania and the majority of the area (177 km2 (68 sq mi)) in Kenya."
        ));

        data.add(new Colony(
                "Tanganyika",
                "Tanzania",
                "https://en.wikipedia.org/wiki/Lake_Tanganyika",
                "Lake Tanganyika is an African Great Lake and is the second-deepest lake in the world and the second-biggest lake by volume. The lake borders four nations and is vital for trade and commerce for societies living along the lake. The lake is home to the oldest-running ferry in the world, MV Liemba"
        ));

        data.add(new Colony(
                "Nyasa",
                "Tanzania",
                "https://en.wikipedia.org/wiki/Lake_Nyasa",
                "Tanzania has over 800 kilometres (500 mi) of coastline with the lake; however, the border with Malawi is disputed and currently the lake is not entirely part of Tanzania. The lake is also known as Lake Malawi"
        ));

        data.add(new Colony(
                "Rukwa",
                "Tanzania",
                "https://en.wikipedia.org/wiki/Lake_Rukwa",
                "Lake Rukwa is an Endorheic lake in the Rukwa Valley in southwest Tanzania. The lake is an alkaline lake and lies at about 800 metres (2,600 ft) of altitude along the Great Rift Valley system."
        ));

        // The caller receives a fresh list it may change freely; getSites only reads it.
        return data;
    }
}
