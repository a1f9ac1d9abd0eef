/*
 * Routes one asynchronous result to a handler picked by the kind byte, treating target as the
 * object that handler needs. Several kinds only forward the value to a callback; the rest update
 * screens directly: sharing text, swapping challenge fragments, adding to a collection, reporting
 * an export, turning a page and saving reading progress, parsing a leaderboard, loading a lecture
 * PDF, showing search results and filling the school adviser's spinners. The creator must pair
 * each kind with a target and value of the types its case casts to, or accept throws
 * ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.media.SoundPool;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenvotro.nicev.NicePdfViewer;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.QuestionSearchActivity;
import com.gallatec.qualera.SchoolAdviserActivity;
import com.qualera.db.LectureTestTable;
import com.qualera.db.UserTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ResultDispatcher implements java.util.function.Consumer {
	public final Object target;
	/**
	 * Selects the case in accept; the byte is signed, and every value outside 0 to 16 reaches the
	 * default case.
	 */
	public final byte kind;

	public ResultDispatcher(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void accept(Object value) {
		switch (this.kind) {
			case 0: {
				ExamItemViewHolder holder = (ExamItemViewHolder)this.target;
				String share = (String) value;
                // An empty string skips sharing; otherwise the text is shared through the context
                // of the holder's subject view.
                if (!share.isEmpty()) AppUtils.shareText(holder.subjectText.getContext(), share);
				break;
			}
			case 1: {
				ChallengeActivity activity = (ChallengeActivity)this.target;
				SubjectList subjects = (SubjectList) value;
				int seconds = ChallengeActivity.DEFAULT_ROUND;
				// The chosen subjects go into the view model's settings before the home fragment
				// replaces whatever is in fragmentView under the tag MAIN; this transaction is not
				// added to the back stack.
				activity.viewModel.settings.subjectList = subjects;
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.setTransition(4099);
                ChallengeHomeFragment fragment = new ChallengeHomeFragment();
				trans.replace(R.id.fragmentView, fragment, "MAIN");
                trans.commit();
				break;
			}
			case 2: {
				ScoreboardCallback callback = (ScoreboardCallback)this.target;
				callback.onResult(value);
				break;
			}
			case 3: {
				Collection collection = (Collection)this.target;
				// Collects each result into the target collection, so duplicates or rejection
				// follow that collection's own rules.
				collection.add(value);
				break;
			}
			case 4: {
				Context context = (Context)this.target;
				GraphContext.showCorrection((AttemptResult)value, context, "");
				break;
			}
			case 5: {
				DefaultEntry wrapper = (DefaultEntry)this.target;
                boolean exported = (boolean)((Boolean)value);
				// The wrapper carries the exported collection, a one-slot dialog array and the
				// context used for the message; the dialog in slot 0 is dismissed when present
				// before the success or failure message titled Export <title> Materials appears.
				ItemCollection collection = (ItemCollection)wrapper.primary;
				AlertDialog dialog = ((AlertDialog[])wrapper.secondary)[0];
                if (dialog != null) dialog.dismiss();
				String title = StringFormatter.concatThree("Export ", collection.title, " Materials");
                if (exported)
                    AppUtils.showMessage((Context)wrapper.tertiary, "Successfully exported " + collection.title + " class materials.", title);
                else
                    AppUtils.showMessage((Context)wrapper.tertiary, "Failed to export " + collection.title + " class materials.", title);
				break;
			}
			case 6: {
				PageTurnHandler holder = (PageTurnHandler)this.target;
				Integer direction = ((Integer)value);
				SoundPool pool = holder.soundPool;
                // Sound plays at full volume on both channels, priority 0, no loop and normal
                // rate; any failure is swallowed so the page still turns.
                if (pool != null) {
                    try {
                        pool.play(holder.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    catch (Exception ignore) {
                    }
                }
				PageFlipView pageView = holder.pageView;
                if (direction > 0) {
                    ArrayList pages = pageView.pages;
                    if (!pages.isEmpty()) {
                        // Forward turns wrap with modulo: with 5 pages, index 4 becomes 5 and then
                        // 5 % 5 = 0. An empty page list leaves the index alone and notifies no
                        // listener.
                        int next = pageView.pageIndex + 1;
                        pageView.pageIndex = next;
                        pageView.pageIndex = next % pages.size();
                        pageView.invalidate();
                        Consumer listener = pageView.pageChangeListener;
                        if (listener != null) listener.accept(pageView);
                    }
                }
                else {
                    ArrayList pages = pageView.pages;
                    if (!pages.isEmpty()) {
                        int next = pageView.pageIndex - 1;
                        pageView.pageIndex = next;
                        // Backward turns wrap the other way: index 0 becomes -1 and is reset to
                        // the last page, index 4 of 5.
                        if (next < 0) pageView.pageIndex = pages.size() - 1;
                        pageView.invalidate();
                        Consumer listener = pageView.pageChangeListener;
                        if (listener != null) listener.accept(pageView);
                    }
                }
                ClassroomSubjectActivity activity = (ClassroomSubjectActivity)holder.owner;
                
                TopicItem item = activity.lectureController.subject.currentItem();
				PageState pageState = activity.lectureController.getState(null);
				pageState.pageNumber = holder.pageView.getCurrentPageIndex() + 1;
				// furthestPage keeps the highest page number reached.
				pageState.pageViewCount = Math.max(pageState.pageViewCount, pageState.pageNumber);
                // Progress uses the furthest page reached, not the current one, with integer
                // division: 3 pages reached of 8 content items gives 300 / 8 = 37. The contents
                // must be non-empty, and refreshIfStale gets the value capped at 100.
                int percentRead = pageState.pageViewCount * 100 / item.contents.size();
                activity.lectureController.saveStateData(pageState, null);
				activity.refreshIfStale(Math.min(100, percentRead));
				break;
			}
			case 7: {
				TypedDelegate wrapper = (TypedDelegate)this.target;
				String json = (String)value;
				LeaderboardViewModel vm = (LeaderboardViewModel) wrapper.delegate;
				androidx.lifecycle.MutableLiveData liveData = vm.loading;
				// A null payload only clears the loading flag; the previous entries and rank stay
				// as they were.
				if (json == null) {
					liveData.postValue(Boolean.FALSE);
				}
				else {
					Gson gson = new Gson();
					ArrayList items = new ArrayList();
					// Parsing into a raw ArrayList makes Gson produce LinkedTreeMap rows with
					// numbers as Double, which is why every value below goes through toString and
					// Double.valueOf.
					List list = gson.fromJson(json, items.getClass());
					ArrayList scores = new ArrayList();
					vm.userRank = 0;
					UserTable user = UserTable.getInstance();
					int index = 0;
					for (Object obj : list) {
						++index;
						LinkedTreeMap map = (LinkedTreeMap) obj;
						// Each entry starts with empty text and zero numbers so optional fields
						// have defaults; the rank is the 1-based position in the list.
						ScoreEntry score = new ScoreEntry();
						score.username = "";
						score.state = "";
						Double cash = 0.0d;
						score.score = cash;
						score.percent = cash;
						score.time = 0;
						score.aggregate = cash;
						score.note = "";
						score.school = "";
						score.rank = index;
						// These keys must all be present: a missing one makes map.get return null
						// and toString throw NullPointerException.
						String username = score.username = map.get("username").toString();
						score.name = BaseObserver.formatName(map.get("name").toString());
						score.state = map.get("state").toString();
						score.country = map.get("country").toString();
						score.score = Double.valueOf(map.get("score").toString());
						// The time arrives as a Double and is truncated, so 95.7 becomes 95 before
						// it is split into parts and formatted.
						int nTime = Double.valueOf(map.get("time").toString()).intValue();
						score.time = nTime;
						score.timeText = Conversions.formatTimeParts(Conversions.toTimeParts(nTime));
						score.platform = map.get("platform").toString();
						score.school = map.get("school").toString();

						// aggregate and percent are optional and stay 0.0 when absent.
						if (map.containsKey("aggregate")) score.aggregate = Double.valueOf(map.get("aggregate").toString());
						if (map.containsKey("percent")) score.percent = Double.valueOf(map.get("percent").toString());
						scores.add(score);
                        // The user's rank is the rank of the entry whose username matches ignoring
                        // case; the last match wins, and it stays 0 when no row matches or no
                        // username is set.
                        if (user.hasUsername() && username.equalsIgnoreCase(user.username))
                            vm.userRank = score.rank;

					}
					// Entries are posted before loading is cleared; postValue lets this run off
					// the main thread.
					vm.entries.postValue(scores);
					vm.message = "";
					liveData.postValue(Boolean.FALSE);
				}
				break;
			}
			case 8: {
				TaskDispatcher dispatcher = (TaskDispatcher)this.target;
				// Cases 8, 10 and 11 hand the value to the same dispatcher, and the cast chooses
				// which onResult overload runs: Map, List or LectureTestTable.
				dispatcher.onResult((Map)value);
				break;
			}
			case 9: {
				ChoiceCallback callback = (ChoiceCallback)this.target;
				callback.onResult((Map)value);
				break;
			}
			case 10: {
				TaskDispatcher dispatcher = (TaskDispatcher)this.target;
				dispatcher.onResult((List)value);
				break;
			}
			case 11: {
				TaskDispatcher dispatcher = (TaskDispatcher)this.target;
				dispatcher.onResult((LectureTestTable) value);
				break;
			}
			case 12: {
				LectureNoteLoader wrapper = (LectureNoteLoader)this.target;
				File pdfFile = (File)value;
				ClassroomSubjectActivity activity = (ClassroomSubjectActivity)wrapper.activity;
				if (pdfFile != null) {
					NicePdfViewer pdf = (NicePdfViewer)wrapper.viewer;

                    // The page-change event is detached while the new document loads so rendering
                    // does not fire it, and the finally block reattaches it whether loading
                    // succeeds or fails.
                    Runnable event = pdf.onPageChangedEvent;
                    pdf.onPageChangedEvent = null;
                    try {
                        PdfRenderer renderer = pdf.renderer;
                        if (renderer != null) {
                            // Any earlier renderer is closed and cleared before the new file is
                            // opened.
                            renderer.close();
                            pdf.renderer = null;
                        }
                        pdf.renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, 0x10000000));
                        renderer = pdf.renderer;
                        // Only the first page's size is recorded as the page size; an empty
                        // document keeps the previous dimensions.
                        if (renderer.getPageCount() > 0) {
                            PdfRenderer.Page page = renderer.openPage(0);
                            pdf.pageWidth = page.getWidth();
                            pdf.pageHeight = page.getHeight();
                            page.close();
                        }
                        pdf.matrix = new Matrix();
                        pdf.renderPages(true);
                    }
                    catch (Exception e) {
                        // A failed open leaves no renderer, which the page-count checks below read
                        // as zero pages.
                        pdf.renderer = null;
                    }
                    finally {
                        pdf.setOnPageChangedEvent(event);
                    }
					PageState pageState = activity.lectureController.getState(null);
                    int savedPage = pageState.pageNumber;
                    // A saved page of 0 is moved to page 1 and saved, and the furthest-page count
                    // is raised after that save; with pages present, progress is 1 * 100 / page
                    // count, for example 25 for a 4-page file.
                    if (savedPage == 0) {
                        pageState.pageNumber = 1;
                        activity.lectureController.saveStateData(pageState, null);
                        pageState.pageViewCount = Math.max(pageState.pageViewCount, pageState.pageNumber);
                        NicePdfViewer viewer = (NicePdfViewer)wrapper.viewer;
                        PdfRenderer renderer = viewer.renderer;
                        int nCount = (renderer == null ? 0 : renderer.getPageCount());
                        if (nCount > 0) {
                            int progress = pageState.pageNumber * 100;
                            renderer = ((NicePdfViewer)wrapper.viewer).renderer;
                            activity.refreshIfStale(progress / (renderer != null ? renderer.getPageCount() : 0));
                        }
                    }
                    else if (savedPage > 1) {
                        NicePdfViewer viewer = (NicePdfViewer)wrapper.viewer;
                        int pageIndex = savedPage - 1;
                        int nIndex = Math.max(0, pageIndex);
                        PdfRenderer renderer = viewer.renderer;
                        int nCount = (renderer == null ? 0 : renderer.getPageCount());
                        if (!(renderer == null || nCount == 0)) {
                            pageIndex = Math.max(0, Math.min(nIndex, renderer.getPageCount()  - 1));
                            viewer.matrix = new Matrix();
                            RectF boundsRect = viewer.getPageBounds();
                            viewer.matrix.postTranslate(0.0F, -(float)pageIndex * boundsRect.height());
                            viewer.renderPages(true);
                        }
                    }
                    // Fit to width: when the view is wider than the page by more than two 4dp
                    // margins, the page is scaled so it fills the width less those margins.
                    NicePdfViewer pdf2 = (NicePdfViewer)wrapper.viewer;
                    int nWidth = pdf2.pageWidth;
                    if (nWidth > 0 && pdf2.pageHeight > 0) {
                        RectF boundsRect = pdf2.getPageBounds();
                        float nOffsetCY = pdf2.getWidth() - boundsRect.width();
                        float nOffsetCX = 4.0F * pdf2.getResources().getDisplayMetrics().density;
                        nOffsetCX = 2.0F * nOffsetCX;
                        if (!(nOffsetCY - nOffsetCX <= 0.0F)) {
                            // For example, at density 2 the margins total 16px; a 1080px view and
                            // an 800px page give scale 1064 / 800 = 1.33.
                            float scale = (pdf2.getWidth() - nOffsetCX) / boundsRect.width();
                            if (scale != 1.0F) {
                                // Scaling runs about the view's centre, and the extra downward
                                // shift of (scale * height - height) / 2 returns the view's top
                                // edge to y = 0, so pages grow outward horizontally from the
                                // centre but downward from the top.
                                nOffsetCX = (scale * pdf2.getHeight() - pdf2.getHeight()) / 2.0F;
                                nOffsetCY = pdf2.getWidth() / 2;
                                float nOffsetY = pdf2.getHeight() / 2;
                                pdf2.matrix.postTranslate(-nOffsetCY, -nOffsetY);
                                pdf2.matrix.postScale(scale, scale);
                                pdf2.matrix.postTranslate(nOffsetCY, nOffsetY + nOffsetCX);
                                pdf2.renderPages(true);
                            }
                        }
                    }
                }
                else if ((TopicItem)wrapper.lecture != null) {
                    File file = new File(((TopicItem)wrapper.lecture).getLectureFilePath());
                    String downloadedSize = "0KB";
                    if (file.exists()) downloadedSize = StringUtils.formatFileSize(file.length());
                    if (((TopicItem)wrapper.lecture).isFileType()) {
                        file = new File(((TopicItem)wrapper.lecture).getLectureFilePath());
                        if (file.exists()) file.delete();
                        file = FileUtils.getStorageFile(new File("zchehtemndgad", ((TopicItem)wrapper.lecture).fileAttribute.Filename).getPath());
                        if (file.exists()) file.delete();
                    }
                    StringBuilder builder = StringFormatter.builderOf(StringFormatter.concat("The current material is invalid or was not fully downloaded. Restart the app and check if the problem persists. Here are more details:\nOriginal File Size: "
                            .concat(StringUtils.formatFileSize(((TopicItem)wrapper.lecture).fileAttribute.FileSize)), "\nDownload File Size: ", downloadedSize).toString(),
                            "\n\nSend this error message to the customer support team via WhatsApp if the problem persists.\n");
                    String[] numbers = AppConfig.normalizePhoneNumbers(AppConfig.whatsappNumber);
                    StringBuilder joined = new StringBuilder();
                    // Numbers are joined with commas; an empty list appends nothing.
                    if (numbers.length > 0) {
                        joined.append(numbers[0]);
                        for (int i = 1; i < numbers.length; i++) {
                            joined.append(", ");
                            joined.append(numbers[i]);
                        }
                    }
                    AppUtils.showMessage(activity, builder.append(joined.toString()).toString(), "Lecture Note Not Showing");
                }
				break;
			}
			case 13: {
				QuestionSearchActivity activity = (QuestionSearchActivity)this.target;
				List results = (List)value;
				int seconds = QuestionSearchActivity.ZERO_VALUE;
				SearchResultAdapter adapter = activity.resultAdapter;
				// The adapter takes the result list itself and refreshes, then the progress dialog
				// is dismissed and cleared; an empty result adds an explanatory message.
				adapter.items = results;
				adapter.refresh();
				AlertDialog dialog = activity.progressDialog;
                if (dialog != null) dialog.dismiss();
				activity.progressDialog = null;
                if (results.size() == 0)
                    AppUtils.showMessage(activity, "No question has the search terms provided. Change the mode or question and try again.", "Oops...");
				break;
			}
			case 14: {
				AdviceResultConsumer task = (AdviceResultConsumer)this.target;
				task.onResult((List)value);
				break;
			}
			case 15: {
				RoundStartHandler task = (RoundStartHandler)this.target;
				AttemptResult scores = (AttemptResult)value;
				ChallengeRoundFragment roundFragment = task.screen;
				roundFragment.showProgress(false);
				ChallengeActivity activity = roundFragment.activity;
                // The progress indicator is hidden first, so when AppConfig.activated is false the
                // handler stops with no score stored and no navigation.
                if (!AppConfig.activated) return;
				activity.viewModel.settings.attemptResult = scores;
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.setTransition(4099);
                ScoreFetcher fragment = new ScoreFetcher();
				trans.replace(R.id.fragmentView, fragment, "Test");
                // Unlike case 1, this replacement goes on the back stack, so back returns to the
                // round screen.
                trans.addToBackStack(null);
                trans.commit();
				break;
			}
			case 16: {
				SchoolAdviserActivity activity1 = (SchoolAdviserActivity)this.target;
				LinkedHashMap schools = (LinkedHashMap)value;
				int seconds = SchoolAdviserActivity.DEFAULT_VALUE;
				// Category choices come from the school map's keys in insertion order, and the
				// letter filter gets the letters array with a placeholder at index 0.
				activity1.schoolMap = schools;
				activity1.categorySpinner = (Spinner)activity1.page1View.findViewById(R.id.degree_category_select);
				Spinner spinner = (Spinner)activity1.page1View.findViewById(R.id.filter_select);
                ArrayList arrList = CollectionUtils.arrayToList(activity1.getResources().getStringArray(R.array.letters_array));
				arrList.add(0, "-- Select Starting Letter --");
                ArrayAdapter adapter = AppUtils.createSpinnerAdapter(activity1.activity, arrList, true);
				spinner.setAdapter(adapter);
				activity1.locationSpinner = (Spinner)activity1.page1View.findViewById(R.id.course_select);
				View button = activity1.page1View.findViewById(R.id.get_advice);
                adapter = AppUtils.createSpinnerAdapter(activity1.activity, CollectionUtils.collectionToList(activity1.schoolMap.keySet()), true);
				activity1.categorySpinner.setAdapter(adapter);
				// Both spinners share SchoolFilterListener with kinds 0 and 1, and both receive
				// the letter spinner.
				activity1.categorySpinner.setOnItemSelectedListener(new SchoolFilterListener(activity1, spinner, (byte)0));
				spinner.setOnItemSelectedListener(new SchoolFilterListener(activity1, spinner, (byte)1));
				int arg = 5;
				button.setOnClickListener(new ActionClickListener(activity1, button, (byte)arg));
				// Selecting position 0 puts the category spinner on its first key before the
				// progress dialog closes.
				activity1.categorySpinner.setSelection(0);
                AlertDialog dialog = activity1.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    activity1.progressDialog = null;
                }
				break;
			}
			// Every other kind, negative bytes included, treats the target as an advice consumer
			// and the value as a Schedule, so the cast picks that onResult overload where case 14
			// picks the List one.
			default: {
				((AdviceResultConsumer)this.target).onResult((Schedule)value);
			}
		}
	}
}
