/*
 * Builds the screen where a user sets the criteria for a course recommendation. onAttach stores
 * the host activity, and onCreateView reads the activity's recommendation object from it, so
 * onAttach must have run first. onCreateView loads titles, descriptions and faculty names from the
 * bundled stat text files as JSON. It then creates one choice card per criterion, in the order
 * WAEC grades, JAMB subjects, faculty, ownership, state, catchment area and competition level.
 * Each card shows the current value from the recommendation object as text chips, and its select
 * button gets a listener carrying the card's title, chip container and a kind byte. The recommend
 * button is wired last.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.RecommendCoursesActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecommendChoicesFragment extends BaseFragment
{
    /**
     * Faculty names parsed from stat/faculties.txt; the copy below becomes the initial faculty
     * selection.
     */
    public List faculties;
    public LinkedHashMap selections;
    public RoundButton recommendButton;
    public LinearLayout itemContainer;
    public RecommendCoursesActivity activity;
    public ChartRenderer selection; // the recommendation
    /**
     * Maps a criterion key such as "waec" or "state" to a map that holds its "title" and
     * "description" strings.
     */
    public Map choiceTexts;
    public AppContextHelper jambSubjects;
    public AppContextHelper waecSubjects;

    public RecommendChoicesFragment()
    {
        // These starting instances only supply the class that Gson is asked to build; onCreateView
        // replaces both objects.
        choiceTexts = new LinkedTreeMap<String, Map<String, String>>();
        faculties = new ArrayList();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        try 
        {
            // If the host is not a RecommendCoursesActivity, the ClassCastException is caught and
            // printed, and activity stays null.
            activity = (RecommendCoursesActivity) getActivity();
            return;
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle)
    {
        // The layout is not attached here, because the fragment manager adds the returned view
        // itself.
        View fragView = inflater.inflate(R.layout.fragment_recommend_courses_choice, container, false);
        Gson gson = new Gson();
        LinkedHashMap itemMapsCopy;
        ArrayList gradeItems, ownerOptions, stateOptions;
        String waecTitle, jambTitle, facultyTitle, ownerTitle, stateTitle, catchmentTitle, competitionTitle;

        // read text data from the bundled stat files
        choiceTexts = gson.fromJson(FileUtils.readText(AppController.getContext(), "stat/course_choice_text.txt"),
                choiceTexts.getClass());

        // Each helper wraps the raw text of one subject list file.
        jambSubjects = new AppContextHelper(FileUtils.readText(AppController.getContext(), "stat/jamb_subjects.txt"));
        waecSubjects = new AppContextHelper(FileUtils.readText(AppController.getContext(), "stat/waec_subjects.txt"));

        faculties = (List) gson.fromJson(FileUtils.readText(AppController.getContext(), "stat/faculties.txt"),
                faculties.getClass());

        // This holds a reference, not a copy, so every default set below is written straight into
        // the activity's recommendation.
        selection = activity.recommendation;

        recommendButton = (RoundButton) fragView.findViewById(R.id.recommend_btn);
        selections = new LinkedHashMap();
        itemContainer = (LinearLayout) fragView.findViewById(R.id.item_container);

        /** WAEC grades */
        waecTitle = (String) ((Map) choiceTexts.get("waec")).get("title");
        // createChoiceItem already adds the card to itemContainer, so the order of these calls is
        // the order of the cards on screen.
        View waecItem = createChoiceItem("waec");

        View selectButton = waecItem.findViewById(R.id.select_btn);
        FlexboxLayout container1 = (FlexboxLayout) waecItem.findViewById(R.id.selected_items_container);

        // English Language always starts with grade A
        ((LinkedHashMap) selection.layers).put("English Language", "A");

        // After the put above, the map always contains English Language with grade A. An existing
        // entry keeps its place in the order, and a new one is added last.
        itemMapsCopy = (LinkedHashMap) selection.layers;
        gradeItems = new ArrayList();

        // show each subject as "subject: grade"
        for (String subject : (Set<String>) itemMapsCopy.keySet())
        {
            // For example, {"Mathematics"→"B2", "English Language"→"A"} gives the chips
            // "Mathematics: B2" and "English Language: A".
            gradeItems.add(
                    StringUtils2.concat(subject, ": ").append(
                            (String) itemMapsCopy.get(subject)
                            ).toString());
        }

        populateItems(container1, gradeItems);

        // The SelectionClickListener cards are told apart by this byte: 0 WAEC, 1 JAMB, 2 faculty,
        // 3 catchment, 4 competition.
        selectButton.setOnClickListener(
                new SelectionClickListener(this, waecTitle, container1, (byte) 0));

        /** JAMB subjects */
        jambTitle = (String) ((Map) choiceTexts.get("jamb")).get("title");
        View jambItem = createChoiceItem("jamb");

        selectButton = jambItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) jambItem.findViewById(R.id.selected_items_container);

        // An empty list means no JAMB subject filter. Only a placeholder chip is shown, and xAxis
        // itself stays empty.
        if (((List) selection.xAxis).size() == 0)
        {
            addSingleItem(container1, "All Subjects");
        } 
        else 
        {
            populateItems(container1, (List) selection.xAxis);
        }

        selectButton.setOnClickListener(
                new SelectionClickListener(this, jambTitle, container1, (byte) 1));

        /** Faculties */
        facultyTitle = (String) ((Map) choiceTexts.get("faculty")).get("title");
        View facultyItem = createChoiceItem("faculty");

        selectButton = facultyItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) facultyItem.findViewById(R.id.selected_items_container);

        // all faculties are selected initially
        selection.yAxis = new ArrayList(faculties);
        // The copy is taken again on every onCreateView, so an earlier faculty choice is reset to
        // all faculties. Later edits to yAxis leave faculties unchanged.
        populateItems(container1, (List) selection.yAxis);

        selectButton.setOnClickListener(
                new SelectionClickListener(this, facultyTitle, container1, (byte) 2));

        /** Ownership */
        ownerTitle = (String) ((Map) choiceTexts.get("owner")).get("title");
        View ownerItem = createChoiceItem("owner");

        selectButton = ownerItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) ownerItem.findViewById(R.id.selected_items_container);

        // The full ownership option list, which FilterChipClickListener offers for picking.
        ownerOptions = CollectionUtils.toMutableList(ChoiceOptions.ownerTypes);

        // nothing chosen yet: select every ownership option
        if (((List) selection.legend).size() == 0)
        {
            // After this assignment, legend and ownerOptions are the same list object, so a change
            // made through one shows in the other.
            selection.legend = ownerOptions;
        }

        populateItems(container1, (List) selection.legend);

        selectButton.setOnClickListener(
                new FilterChipClickListener(this, ownerTitle, ownerOptions, container1, (byte) 0));


        /** State */
        stateTitle = (String) ((Map) choiceTexts.get("state")).get("title");
        View stateItem = createChoiceItem("state");

        selectButton = stateItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) stateItem.findViewById(R.id.selected_items_container);

        // A comma split with no trimming, which gives 37 state names; names with spaces, such as
        // "CROSS RIVER", stay whole.
        stateOptions = CollectionUtils.toMutableList(("ABIA,ADAMAWA,AKWA IBOM,ANAMBRA,BAUCHI,BAYELSA,BENUE,BORNO," +
            "CROSS RIVER,DELTA,EDO,EBONYI,EKITI,ENUGU,FCT,GOMBE,IMO,JIGAWA,KADUNA,KANO,KATSINA,KEBBI,KOGI,KWARA,LAGOS,NIGER,OGUN,ONDO,OSUN,OYO," +
            "NASSARAWA,PLATEAU,RIVERS,SOKOTO,TARABA,YOBE,ZAMFARA")
                .split(","));

        // Just as with JAMB subjects, an empty state list means no filter and shows the "All
        // States" placeholder.
        if (((List) selection.scale).size() == 0)
        {
            addSingleItem(container1, "All States");
        } 
        else 
        {
            populateItems(container1, (List) selection.scale);
        }

        selectButton.setOnClickListener(
                new FilterChipClickListener(this, stateTitle, stateOptions, container1, (byte) 1));

        /** Catchment area */
        catchmentTitle = (String) ((Map) choiceTexts.get("catchment")).get("title");
        View catchmentItem = createChoiceItem("catchment");

        selectButton = catchmentItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) catchmentItem.findViewById(R.id.selected_items_container);

        // When hasText reports no catchment caption, a placeholder chip is shown in its place.
        if (!CommonHelper.hasText(selection.caption))
        {
            addSingleItem(container1, "Ignore Catchment Area");
        } 
        else 
        {
            addSingleItem(container1, selection.caption);
        }
        selectButton.setOnClickListener(
                new SelectionClickListener(this, catchmentTitle, container1, (byte) 3));

        /** Competition level */
        competitionTitle = (String) ((Map) choiceTexts.get("competition")).get("title");
        View competitionItem = createChoiceItem("competition");

        selectButton = competitionItem.findViewById(R.id.select_btn);
        container1 = (FlexboxLayout) competitionItem.findViewById(R.id.selected_items_container);

        // default level 5, shown with the label at index 4
        selection.backgroundColor = 5;

        // This label is not derived from backgroundColor, so the two lines must change together.
        addSingleItem(container1, CommonHelper.LEVELS[4]);
        selectButton.setOnClickListener(
                new SelectionClickListener(this, competitionTitle, container1, (byte) 4));

        AppUtils.styleRoundButton(recommendButton, R.drawable.ic_recommend, R.color.colorGreen);
        // The recommend button is handled by ClickListener2 with kind 3.
        recommendButton.setOnClickListener(new ClickListener2(this, (byte) 3));

        return fragView;
    }

    /**
     * Shows a single text item in the container.
     */
    public final void addSingleItem(FlexboxLayout container, String text)
    {
        // The text is wrapped in a one-element list so it uses the same clear-and-fill path, which
        // replaces any chips already shown.
        List items = new ArrayList();
        items.add(text);
        populateItems(container, items);
    }

    /**
     * Replaces the container's views with one rounded text view per item.
     */
    public final void populateItems(FlexboxLayout container, List subjects)
    {
        // This is an unchecked cast; an element that is not a String throws ClassCastException in
        // the loop below.
        List<String> subjectlist = (List<String>) subjects;
        container.removeAllViews(); // clear previous items

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (String subject : subjectlist)
        {
            // The container is passed only for layout parameters, and the view is added explicitly
            // below. The root of round_textview must be a TextView for the cast to work.
            View itemView = inflater.inflate(R.layout.round_textview, (ViewGroup) container, false);

            ((TextView) itemView).setText(subject);
            container.addView(itemView);
        }
    }

    /** 
     * Inflates a choice item for the given key, fills its title and description,
     * adds it to the item container and styles its select button.
     */
    public final View createChoiceItem(String keyVal)
    {
        View choiceItem = LayoutInflater.from(getContext())
                .inflate(R.layout.recommend_choice_item, (ViewGroup) itemContainer, false);
        
        TextView titleView = (TextView) choiceItem.findViewById(R.id.title_view);
        TextView descView = (TextView) choiceItem.findViewById(R.id.desc_view);
        // keyVal must be a key in choiceTexts; otherwise cTextInner is null and the setText below
        // throws.
        Map<String, String> cTextInner = (Map) choiceTexts.get(keyVal);

        titleView.setText((CharSequence) cTextInner.get("title"));
        descView.setText((CharSequence) cTextInner.get("description"));

        itemContainer.addView(choiceItem);

        AppUtils.styleRoundButton((RoundButton) choiceItem.findViewById(R.id.select_btn),
            R.drawable.ic_edit, R.color.colorLightBlue);
        
        return choiceItem;
    }


}
