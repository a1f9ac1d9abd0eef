/*
 * Handles spinner and list selections for many screens in one class. caseId, fixed at
 * construction, decides what type target has and how a selection updates it. Each branch casts
 * target to its screen type and then reloads data, rebuilds a spinner, renders HTML into a web or
 * text view, or stores the selected subject or state. The map screens either rebuild a grid of
 * mode tiles, or highlight a picked place or group and describe it. Clearing a selection changes
 * nothing for any caseId.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AnalysisActivity;
import com.gallatec.qualera.BookmarkActivity;
import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.gallatec.qualera.ExaminerActivity;
import com.gallatec.qualera.ExaminerContentActivity;
import com.gallatec.qualera.GameFameSelectActivity;
import com.gallatec.qualera.GameMapSelectActivity;
import com.gallatec.qualera.GameMillionSelectActivity;
import com.gallatec.qualera.LiteratureContentActivity;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemSelectListener
    implements AdapterView.OnItemSelectedListener
{

    /**
     * Chooses the branch in onItemSelected. Values 0 to 10 have their own branches, and any other
     * value treats target as a Spinner whose selected item sets the user's state.
     */
    public final byte caseId;
    /**
     * The screen or view acted on. Its required type depends on caseId, and a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public ItemSelectListener(Object target, byte caseId)
    {
        this.caseId = caseId;
        this.target = target;
    }

    /** The search view's own (package-private) handling of a picked suggestion. */
    static void selectSuggestion(SearchView searchView, int position)
    {
        try
        {
            // The method is looked up on SearchView.class with a single int parameter, and
            // setAccessible(true) lets the reflective call skip Java access checks.
            java.lang.reflect.Method select = SearchView.class.getDeclaredMethod("onItemSelected", int.class);
            select.setAccessible(true);
            select.invoke(searchView, position);
        } catch (ReflectiveOperationException e)
        {
            // A missing method or a failed call comes out as an unchecked IllegalStateException
            // that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    private final void nothingSelectedAnalysis(AdapterView parent)
    {
    }

    private final void nothingSelectedBookmark(AdapterView parent)
    {
    }

    private final void nothingSelectedScoreboard(AdapterView parent)
    {
    }

    private final void nothingSelectedExaminer(AdapterView parent)
    {
    }

    private final void nothingSelectedExaminerContent(AdapterView parent)
    {
    }

    private final void nothingSelectedFame(AdapterView parent)
    {
    }

    private final void nothingSelectedMap(AdapterView parent)
    {
    }

    private final void nothingSelectedMillion(AdapterView parent)
    {
    }

    private final void nothingSelectedLiterature(AdapterView parent)
    {
    }

    private final void nothingSelectedMapInfo(AdapterView parent)
    {
    }

    private final void nothingSelectedSearch(AdapterView parent)
    {
    }

    private final void nothingSelectedState(AdapterView parent)
    {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        String content;

        
        switch (caseId)
        {
            case 0:
                
                AnalysisActivity analysisActivity = (AnalysisActivity)target;
                int defaultMode = AnalysisActivity.DEFAULT_MODE;
                // The loading dialog is created first and handed to the TaskDispatcher.
                // TaskRunner.execute then gets a ResultSupplier with flag false and a consumer
                // that passes its result to that dispatcher.
                AlertDialog dialogHandle = AppUtils.createLoadingDialog(analysisActivity);
                TaskDispatcher taskDispatcher = new TaskDispatcher(analysisActivity, dialogHandle, (byte)0);
                TaskRunner.execute(new ResultSupplier(false), new TypedResultConsumer(taskDispatcher, (byte)1));
                return;

            case 1: 
                BookmarkActivity bookmarkActivity = (BookmarkActivity)target;
                // Bookmarks are reloaded with the activity's stored selectedCategory, not with the
                // new position.
                bookmarkActivity.loadBookmarks(bookmarkActivity.selectedCategory);
                return;

            case 2: 
                ChallengeScoreboardActivity scoreboardActivity = (ChallengeScoreboardActivity)target;
                // Position 0 is the all-subjects entry and sets the "__ALL__" marker. Any other
                // position uses the spinner's selected text as the filter. Scores are reloaded
                // afterwards in both cases.
                if (position == 0)
                {
                    scoreboardActivity.subjectFilter = "__ALL__";
                } else
                {
                    scoreboardActivity.subjectFilter = scoreboardActivity.subjectSpinner.getSelectedItem().toString();
                }
                int defaultRound = ChallengeScoreboardActivity.DEFAULT_ROUND;
                scoreboardActivity.reloadScores();
                return;

            case 3: 
                ExaminerActivity examinerActivity = (ExaminerActivity)target;
                // The subject is found by the subject spinner's text, and its subsets become the
                // items of the year spinner.
                QuizRequest subjectEntry = examinerActivity.examinerSettings.findSubject(examinerActivity.subjectSpinner.getSelectedItem().toString());
                String selectedYear;
                // The current year is read before setAdapter replaces the items it came from, and
                // a null selection becomes an empty string.
                if (examinerActivity.yearSpinner.getSelectedItem() == null)
                {
                    selectedYear = "";
                } else
                {
                    selectedYear = examinerActivity.yearSpinner.getSelectedItem().toString();
                }
                examinerActivity.yearSpinner.setAdapter(AppUtils.createSpinnerAdapter(examinerActivity, Arrays.asList(subjectEntry.subsets), true));
                // The old year is restored only if it is non-empty and is still among the new
                // subject's subsets. For example, 2019 stays selected when the new subject also
                // lists 2019. Otherwise the new adapter's own selection is kept.
                if (selectedYear.length() > 0 && ListShuffler.contains(subjectEntry.subsets, selectedYear))
                {
                    examinerActivity.yearSpinner.setSelection(ListShuffler.indexOf(subjectEntry.subsets, selectedYear));
                    return;
                }
                break;

            case 4: 
                ExaminerContentActivity contentActivity = (ExaminerContentActivity)target;
                // The question is taken at the question spinner's selected position, not at the
                // listener's position argument.
                Question question = (Question)contentActivity.examinerReport.questions.get(contentActivity.questionSpinner.getSelectedItemPosition());
                // A question with an explanation shows the question and an OBSERVATION section
                // only when AppConfig.activated is set; otherwise it shows an activation notice. A
                // question without an explanation shows just its text.
                if (question.hasExplanation())
                {
                    if (AppConfig.activated)
                    {
                        content = "Question".toUpperCase() + "<hr>" + question.questionText + "<br><br>" + "OBSERVATION".toUpperCase() + "<hr>" + question.explanation;
                    } else
                    {
                        content = "<div style='background:#ff6600;padding:10px;margin:20px;color:white;font-size:18px;font-family:calibre;'>Please activate this app to view question</div>";
                    }
                } else
                {
                    content = question.questionText;
                }
                // The chosen content is wrapped in a full HTML page with a body font before it is
                // loaded into the web view.
                ListShuffler.loadHtml(contentActivity.webView, "<html><head></head><body style='font-family:calibre;font-size:16px;'>" + content + "</body></html>");
                return;

            case 5: 
                GameFameSelectActivity fameSelectActivity = (GameFameSelectActivity)target;
                FameGameConfig fameState = fameSelectActivity.subjectData;
                // The position indexes subjects directly, so the spinner's items must be in the
                // same order as subjects.
                fameState.selectedSubject = fameState.subjects.get(position);
                return;

            case 6: 
                GameMapSelectActivity mapSelectActivity = (GameMapSelectActivity)target;
                int defaultIndex = GameMapSelectActivity.DEFAULT_INDEX;
                // secondary holds the group names by position, tertiary maps each name to its icon
                // path, and subsetAt gives the data for that group.
                String mapGroup = (String)((ArrayList)mapSelectActivity.locationData.secondary).get(position);
                String iconPath = (String)((LinkedHashMap)mapSelectActivity.locationData.tertiary).get(mapGroup);
                DataSet subset = mapSelectActivity.locationData.subsetAt(position);
                GridLayout container = (GridLayout)mapSelectActivity.findViewById(R.id.item_container);
                // Each row has twice gridColumns() tiles, and the old tiles are removed before the
                // new ones are added.
                container.setColumnCount(ClassroomHelper.gridColumns() * 2);
                container.removeAllViews();
                // One bitmap is loaded per selection and shared by every tile.
                Bitmap icon = Checks2.loadBitmap(mapSelectActivity, iconPath);
                LayoutInflater inflater = LayoutInflater.from(mapSelectActivity);
                // The empty filter with the true flag gives every mode of the set, Study first.
                ArrayList names = subset.namesMatching("", true);
                int count = names.size();
                int index = 0;
                do
                {
                    // The check at the top of the loop also covers an empty name list, which
                    // leaves the grid empty.
                    if (index >= count)
                    {
                        break;
                    }
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    layoutParams.width = 0;
                    // Width 0 with column weight 1.0 makes the tiles share the row width equally.
                    // Integer.MIN_VALUE is GridLayout.UNDEFINED, so cells are placed
                    // automatically.
                    layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0F);
                    layoutParams.rowSpec = GridLayout.spec(Integer.MIN_VALUE);
                    layoutParams.setMargins(8, 8, 8, 8);
                    View itemView = inflater.inflate(R.layout.game_map_component, container, false);
                    ImageView iconView = (ImageView)itemView.findViewById(R.id.map_icon);
                    TextView titleView = (TextView)itemView.findViewById(R.id.map_title);
                    iconView.setImageBitmap(icon);
                    String mapName = (String)names.get(index);
                    titleView.setText(mapName);
                    // Each tile's click carries the group position and the tile's own name.
                    itemView.setOnClickListener(new MapItemClickListener(mapSelectActivity, position, mapName));
                    container.addView(itemView, layoutParams);
                    index++;
                } while (true);
                return;

            case 7: 
                GameMillionSelectActivity millionSelectActivity = (GameMillionSelectActivity)target;
                LifelineState millionState = millionSelectActivity.millionData;
                // The position indexes subjects directly, so the spinner's items must be in the
                // same order as subjects.
                millionState.selectedSubject = millionState.subjects.get(position);
                return;

            case 8: 
                LiteratureContentActivity literatureActivity = (LiteratureContentActivity)target;
                String literatureText;
                // Position 0 is open without activation, and any other chapter needs
                // AppConfig.activated or shows a notice instead. The chapter text is looked up by
                // the spinner's selected title, not by position.
                if (!AppConfig.activated && position != 0)
                {
                    literatureText = "Sorry for interrupting your learning. You need to activate this app to view this content";
                } else
                {
                    literatureText = (String)literatureActivity.chapters.get(literatureActivity.chapterSpinner.getSelectedItem().toString());
                }
                literatureActivity.contentView.setText(literatureText);
                return;

            case 9: 
                MapGameFragment mapFragment = (MapGameFragment)target;
                // The selected text is resolved first as a single item by name, and only when no
                // item matches, as a group name. Blank text reaches the break and changes nothing.
                String selectedName = parent.getItemAtPosition(position).toString();
                if (selectedName.trim().length() != 0)
                {
                    Item item = mapFragment.dataSet.findByName(selectedName);
                    if (item != null)
                    {
                        String itemName = item.name;
                        Map attributes = item.attributes;
                        DataSet itemDataSet = item.dataSet;
                        // Old highlights are cleared before the one item's name is highlighted.
                        mapFragment.clearHighlights();
                        ArrayList highlighted = new ArrayList();
                        highlighted.add(itemName);
                        mapFragment.highlight("#F57C00", highlighted);
                        TextView infoView = mapFragment.infoText;
                        // The HTML starts with the upper-cased name in bold, followed by one "key:
                        // value" line per attribute whose type in the data set's types map is not
                        // FILE.
                        String info = "<b>" + itemName.toUpperCase() + "</b><br>";
                        // attributes of type FILE are shown as an image, not as text
                        for (String attributeKey : (Set<String>)attributes.keySet())
                        {
                            if (((String)((Map)itemDataSet.types).get(attributeKey)).equals("FILE"))
                            {
                                continue;
                            }
                            String attributeValue = (String)attributes.get(attributeKey);
                            info = (new StringBuilder(info)).append(ListShuffler.formatText(attributeKey)).append(": ").append(ListShuffler.formatText(attributeValue)).append("<br>").toString();
                        }

                        String facts = info.concat("<br><br>").concat("<b>Quick Facts</b><br>");
                        ArrayList factList = item.facts;
                        int factCount = factList.size();
                        int factNumber = 0;
                        int factIndex = 0;
                        // Facts are numbered from 1, and group memberships continue the same
                        // count. For example, two facts give 1. and 2., and the first membership
                        // is then 3.
                        while (factIndex < factCount)
                        {
                            String fact = (String)factList.get(factIndex);
                            factIndex++;
                            factNumber++;
                            facts = StringUtils2.newBuilderIntStrings(factNumber, facts, ". ").append(ListShuffler.formatText(itemName)).append(" ").append(fact).append("<br>").toString();
                        }
                        itemDataSet.getClass();
                        Map types = (Map)itemDataSet.types;
                        ArrayList memberships = new ArrayList();
                        Map groups = (Map)itemDataSet.groups;
                        for (String groupName : (Set<String>)groups.keySet())
                        {
                            // An item belongs to each group whose member list contains its key,
                            // not its display name.
                            if (((List)groups.get(groupName)).contains(item.key))
                            {
                                memberships.add(groupName);
                            }
                        }
                        int membershipCount = memberships.size();
                        int membershipIndex = 0;
                        while (membershipIndex < membershipCount)
                        {
                            String membership = (String)memberships.get(membershipIndex);
                            membershipIndex++;
                            factNumber++;
                            facts = StringUtils2.newBuilderIntStrings(factNumber, facts, ". ").append(ListShuffler.formatText(itemName)).append(" is among ").append(itemDataSet.label.toLowerCase()).append(" ").append(membership).append("<br>").toString();
                        }
                        infoView.setText(Html.fromHtml(facts));
                        Iterator iterator = attributes.keySet().iterator();
                        // The flag image is shown if any attribute is typed FILE, with the first
                        // FILE attribute's value as the file name under map/flags. If no attribute
                        // is typed FILE, the image is hidden.
                        while (true)
                        {
                            if (!iterator.hasNext())
                            {
                                mapFragment.flagImage.setVisibility(View.GONE);
                                break;
                            }
                            if (((String)types.get((String)iterator.next())).equals("FILE"))
                            {
                                mapFragment.flagImage.setVisibility(View.VISIBLE);
                                mapFragment.loader.getClass();
                                String fileName = "";
                                for (String fileKey : (Set<String>)attributes.keySet())
                                {
                                    if (((String)types.get(fileKey)).equals("FILE"))
                                    {
                                        fileName = (String)attributes.get(fileKey);
                                        break;
                                    }
                                }
                                String flagPath = ListShuffler.joinPath("map", "flags", fileName);
                                Bitmap flagBitmap = Checks2.loadBitmap(mapFragment.getHostContext(), flagPath);
                                mapFragment.flagImage.setImageBitmap(flagBitmap);
                                break;
                            }
                        }
                        // A HighlightRunnable with the same names is also posted to run 200 ms
                        // later, after this call has returned.
                        mapFragment.handler.postDelayed(new HighlightRunnable(mapFragment, highlighted, (byte)0), 200L);
                        return;
                    }
                    DataSet dataSet = mapFragment.dataSet;
                    dataSet.getClass();
                    ArrayList matches = new ArrayList();
                    Map groupMap = (Map)dataSet.groups;
                    // Each member name found in itemNames maps to the item at the same index in
                    // items, so the two lists must stay aligned.
                    if (groupMap.containsKey(selectedName))
                    {
                        Iterator memberIterator = ((List)groupMap.get(selectedName)).iterator();
                        while (memberIterator.hasNext()) 
                        {
                            String member = (String)memberIterator.next();
                            List keys = (List)dataSet.itemNames;
                            Item match;
                            if (keys.contains(member))
                            {
                                match = (Item)dataSet.items.get(keys.indexOf(member));
                            } else
                            {
                                match = null;
                            }
                            // Members with no matching key are skipped, so every entry below has
                            // a name.
                            if (match != null)
                            {
                                matches.add(match);
                            }
                        }
                    }
                    // When the text matches neither an item nor a group with members, the info
                    // text is cleared and the flag is hidden.
                    if (matches.size() == 0)
                    {
                        mapFragment.infoText.setText("");
                        mapFragment.flagImage.setVisibility(View.GONE);
                        return;
                    }
                    mapFragment.clearHighlights();
                    ArrayList matchNames = new ArrayList();
                    for (Iterator matchIterator = matches.iterator(); matchIterator.hasNext(); matchNames.add(((Item)matchIterator.next()).name)) { }
                    mapFragment.highlight("#F57C00", matchNames);
                    // The text shows the data set label and the group name, then the matched names
                    // as an HTML bullet list. For example, the names A and B give
                    // <ul><li>A</li><li>B</li></ul>.
                    String groupInfo = StringFormatter.concat(mapFragment.dataSet.label.toUpperCase() + " " + selectedName + "<br>", "<ul><li>").append(CollectionUtils.join("</li><li>", matchNames)).append("</li></ul>").toString();
                    mapFragment.infoText.setText(Html.fromHtml(groupInfo));
                    mapFragment.flagImage.setVisibility(View.GONE);
                    mapFragment.handler.postDelayed(new HighlightRunnable(mapFragment, matchNames, (byte)1), 200L);
                    return;
                }
                break;

            case 10: 
                // Case 10 expects target to be a SearchView, and the position is the row of the
                // picked suggestion.
                selectSuggestion((SearchView)target, position);
                return;

            default: 
                // Any other caseId stores the spinner's selected text as the state in the shared
                // UserTable instance.
                UserTable.getInstance().state = ((Spinner)target).getSelectedItem().toString();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
        switch (caseId)
        {
            case 0:
            case 3:
            case 7:
            case 10:
            default:
                break;

            case 1:
                break;

            case 2:
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 8:
                break;

            case 9:
                break;
        }
    }
}
