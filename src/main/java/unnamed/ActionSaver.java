/*
 * Serves two roles through one set of untyped fields, each cast where it is used. A default
 * instance keeps reusable geometry objects and builds a shape outline from four corner paths and
 * four edges, optionally recording shadow operations for a ShadowShapeDrawable. Instances whose
 * fields hold an activity, a Handler and views drive account dialogs, email verification and token
 * purchases instead. The dialog methods share the current TouchCancelDialog in inverseTransforms
 * and post delayed work through the Handler in rectPath, so both fields must be set before those
 * methods run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvotro.nicev.LineTextView;
import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ActionSaver implements Saveable {

    /**
     * Every field is typed Object and cast at each use. The no-arg constructor fills them with
     * scratch geometry for calculatePath. The billing instance in onBuyTokensClicked puts the
     * activity in transforms, a Handler in rectPath, a connector in edges and callbacks in the
     * point fields instead.
     */
    public Object edges;
    public Object transforms;
    public Object inverseTransforms;
    public Object tempPoint;
    public Object outerPath;
    public Object rectPath;
    public Object tempEdge;
    public Object tempPoints;
    public Object tempPoint2;
    public Object pathA;
    public Object tempPath;

    /**
     * Creates one EdgeShapePath per corner, each with a placement matrix in transforms and an edge
     * matrix in inverseTransforms. Also creates four reusable Paths, a spare EdgeShapePath for
     * edges and two two-float arrays for mapping single points.
     */
    public ActionSaver() {
        edges = new EdgeShapePath[4];
        transforms = new Matrix[4];
        inverseTransforms = new Matrix[4];
        tempPoint = new PointF();
        outerPath = new Path();
        rectPath = new Path();
        tempEdge = new EdgeShapePath();
        tempPoints = new float[2];
        tempPoint2 = new float[2];
        pathA = new Path();
        tempPath = new Path();
        for (int i = 0; i < 4; i++) {
            ((EdgeShapePath[]) edges)[i] = new EdgeShapePath();
            ((Matrix[]) transforms)[i] = new Matrix();
            ((Matrix[]) inverseTransforms)[i] = new Matrix();
        }
    }

    /**
     * Leaves every field null, so the caller must assign each field that the methods it later
     * calls will cast, as onBuyTokensClicked does.
     */
    public ActionSaver(int marker) {
    }

    /**
     * On the main thread this returns the one instance held by SharedLockHolder, so main-thread
     * callers reuse its scratch objects. Any other thread gets a new instance on each call and so
     * does not share that scratch state through this method.
     */
    public static ActionSaver getInstance() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return SharedLockHolder.sharedLock;
        } else {
            return new ActionSaver();
        }
    }

    public void consumeQueue() {
        synchronized ((ArrayList) pathA) {
            Iterator iterator = ((ArrayList) pathA).iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    /**
     * Dismisses any open dialog and posts the reset task after 250 ms, then keeps the purchase in
     * pathA. It sends an acknowledgement naming only the first product id, the transaction id and
     * the store, with consumed set to false, and hands the PurchaseHandler held in tempPoints to
     * the request.
     */
    public void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
        BillingRequest request = new BillingRequest((byte) 7);
        resetDialog(false, true);

        pathA = purchase;
        Map<String, Object> params = new HashMap<>();
        params.put("purchase_product_id", purchase.getProducts().get(0));
        params.put("transaction_id", purchase.getOrderId());
        params.put("store", "google");
        params.put("consumed", false);

        request.send("acknowledge_inapp_purchase", params, (PurchaseHandler) tempPoints);
    }

    /**
     * Clears the reference after dismissing, so a second call does nothing and a later
     * showProgress(true) can build a fresh sheet.
     */
    public void dismissDialog() {
        TouchCancelDialog dialog = (TouchCancelDialog) inverseTransforms;
        if (dialog != null) {
            dialog.dismiss();
            inverseTransforms = null;
        }
    }

    /** Closes the message shown by a RunnableHolder before its action runs. */
    @Override
    public void save() {
        dismissDialog();
    }

    /**
     * Closes a visible dialog first; TypedRunnable is still posted 250 ms later even when no
     * dialog was open.
     */
    public void hideDialogDelayed() {
        TouchCancelDialog dialog = (TouchCancelDialog) inverseTransforms;
        if (dialog != null && dialog.isShowing())
            dismissDialog();

        ((Handler) rectPath).postDelayed(new TypedRunnable(this, (byte) 19), 250);
    }

    /**
     * Same pattern as hideDialogDelayed, but the posted task receives title before msg, the
     * reverse of this method's parameter order.
     */
    public void showMessageDelayed(String msg, String title) {
        TouchCancelDialog dialog = (TouchCancelDialog) inverseTransforms;
        if (dialog != null && dialog.isShowing())
            dismissDialog();

        ((Handler) rectPath).postDelayed(new DelayedDialogTask(this, title, msg, (byte) 2), 250);
    }

    /**
     * Same delayed pattern; RunnableHolder gets msg, title and the action in this method's own
     * order.
     */
    public void showMessageWithAction(String msg, String title, Runnable action) {
        TouchCancelDialog dialog = (TouchCancelDialog) inverseTransforms;
        if (dialog != null && dialog.isShowing())
            dismissDialog();

        ((Handler) rectPath).postDelayed(new RunnableHolder(this, msg, title, action, (byte) 2), 250);
    }

    /**
     * The label is first set to size 16 in the sheet's text colour with a fixed width of 80 pixels
     * and added through sheet.addView. It is then restyled to size 18, bold, in the activity's
     * colorPrimaryDark, so the later calls set its final look.
     */
    public void addLabel(DialogBuilder sheet, String text) {
        LineTextView headerView = new LineTextView(sheet.context);
        headerView.setTextSize(16);
        headerView.setText(text);
        headerView.setTextColor(sheet.foregroundColor);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.addView(headerView, 1f, true, "");
        headerView.setTextSize(18);
        headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
        headerView.setTextColor(((BaseActivity2) this.transforms).getColor(R.color.colorPrimaryDark));
    }

    /**
     * Both dimensions are truncated to whole pixels, so 48.9 becomes 48. AppUtils.styleButton then
     * applies the two colours.
     */
    public RoundButton createRoundButton(int firstColor, int secondColor, String text) {
        Context context = (BaseActivity2) this.transforms;
        int width = (int) context.getResources().getDimension(R.dimen.medium_button_width);
        int height = (int) context.getResources().getDimension(R.dimen.button_height);
        RoundButton button = new RoundButton(context);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setWidth(width);
        button.setHeight(height);
        AppUtils.styleRoundButton(button, firstColor, secondColor);
        return button;
    }

    /**
     * Posts DialogRunnable with msg after 250 ms, or after 1 ms when postDelay is false. Either
     * way it runs as a later message on the Handler's looper, not inline.
     */
    public void resetDialog(boolean msg, boolean postDelay) {
        if ((TouchCancelDialog) inverseTransforms != null) {
            dismissDialog();
        }

        ((Handler) rectPath).postDelayed(new DialogRunnable((byte) 2, this, msg), postDelay ? 250 : 1);
    }

    /**
     * When a verification is already pending, the code-entry dialog opens directly. Otherwise the
     * user is asked for an email address prefilled with profile.email, and VerifyClickListener
     * gets that box with byte 0, while the code dialog uses byte 1.
     */
    public void onEmailVerifyClicked() {
        BaseActivity2 activity = (BaseActivity2) transforms;
        UserProfile profile = (UserProfile) tempPoint;

        // A null or an empty pendingVerification both count as nothing pending.
        if (profile.pendingVerification != null && profile.pendingVerification.length() > 0) {
            showVerificationCodeDialog();
        } else {
            int inputHeight = (int) activity.getResources().getDimension(R.dimen.wrapped_view_height);
            SettingsDialog dialog = AppUtils.createPopupWindow(activity);
            WrappedInputBox box = dialog.addInputBox("Email Address", 1f, inputHeight, profile.email, true, "");
            dialog.setTitle("Account Verification");
            dialog.setNegativeButton("Cancel", new CancelClickListener(this, (byte) 1));
            dialog.setPositiveButton("Verify", new VerifyClickListener(this, box, (byte) 0));
            showProgress(false);
            dialog.show();
        }
    }

    /**
     * Asks for the emailed code in an empty input box. No Cancel button is set here, unlike the
     * email prompt, and progress is hidden before the dialog shows.
     */
    public void showVerificationCodeDialog() {
        BaseActivity2 activity = (BaseActivity2) transforms;
        int inputHeight = (int) activity.getResources().getDimension(R.dimen.wrapped_view_height);
        SettingsDialog dialog = AppUtils.createPopupWindow(activity);
        dialog.addLabel("A verification code has been sent to your email address. Please provide it below.", "");
        WrappedInputBox box = dialog.addInputBox("Verification Code", 1f, inputHeight, "", true, "");
        dialog.setTitle("Account Verification");
        showProgress(false);
        dialog.setPositiveButton("Verify", new VerifyClickListener(this, box, (byte) 1));
        dialog.show();
    }

    /**
     * Users for whom isCountryValid is true get a token-quantity dialog; everyone else goes
     * through the store billing flow on a separately built instance.
     */
    public void onBuyTokensClicked() {
        BaseActivity2 activity = (BaseActivity2) this.transforms;
        UserTable table = UserTable.getInstance();

        if (table.isCountryValid()) {
            showProgress(false);
            int inputHeight = (int) activity.getResources().getDimension(R.dimen.wrapped_view_height);
            SettingsDialog dialog = AppUtils.createPopupWindow(activity);
            TextView errorView = dialog.addLabel("", "");
            WrappedInputBox box = dialog.addInputBox("Token Quantity", 1f, inputHeight, "", true, "");
            EditText input = (EditText) box.getInputBox();
            dialog.autoDismiss = false;
            input.addTextChangedListener(new AmountTextWatcher(input, box, errorView));
            // The default 100000 is set after the watcher is attached, so AmountTextWatcher also
            // sees the initial value.
            input.setText("100000");
            dialog.setTitle("Buy Tokens");
            dialog.setNegativeButton("Cancel", new CancelClickListener(this, (byte) 0));
            dialog.setPositiveButton("Buy", new QuantityClickListener(this, box, input));
            dialog.show();
        } else {
            showProgress(false);
            // A separate instance drives the store purchase flow
            ActionSaver billing = new ActionSaver(0);
            // The int constructor left every field null, so each field the billing callbacks cast
            // is filled here: the activity, a main-looper Handler for delayed tasks, the
            // connector, the product list and the purchase callbacks.
            billing.inverseTransforms = null;
            billing.pathA = null;
            new LinkedTreeMap<>();
            billing.transforms = activity;
            billing.rectPath = new Handler(Looper.getMainLooper());
            BillingExecutor connector = new BillingExecutor(activity);
            billing.edges = connector;
            ArrayList<String> productIds = new ArrayList<>();
            billing.tempPath = productIds;
            productIds.add("tokens_200000");
            billing.tempPoint = new PurchaseHandler(billing);
            billing.outerPath = new PurchaseUpdateListener(billing);
            billing.tempEdge = new PurchaseFlow(billing);
            billing.tempPoints = new PurchaseHandler(billing);
            billing.tempPoint2 = new PurchaseUpdateListener(billing);
            // Schedules the dialog task with msg true after a 1 ms delay, before the connection
            // starts.
            billing.resetDialog(true, false);
            PurchaseFlow callback = new PurchaseFlow(billing);
            // Starts the connection by giving the connector a task built from itself and a fresh
            // PurchaseFlow with byte 12.
            connector.execute(new BillingExecutor(connector, callback, (byte) 12, false));
        }
    }

    /**
     * With true, this builds a bottom sheet around the ScrollView in edges, but only when no
     * dialog is held, and keeps it in inverseTransforms. With false, it dismisses the held dialog
     * if there is one.
     */
    public void showProgress(boolean showLoading) {
        TouchCancelDialog dialog = (TouchCancelDialog) inverseTransforms;
        if (showLoading) {
            if (dialog == null) {
                // The settings view leaves the sheet it was last shown in before a new sheet holds it.
                if (((View) edges).getParent() != null) {
                    ((ViewGroup) ((View) edges).getParent()).removeView((View) edges);
                }
                inverseTransforms = AppUtils.showBottomSheet((BaseActivity2) this.transforms, (ScrollView) edges, false, new InputListener(this, (byte) 29));
            }
        } else if (dialog != null) {
            dialog.dismiss();
            inverseTransforms = null;
        }
    }

    /**
     * With no verified email, the first button reads Verify and the second is hidden; otherwise it
     * reads Change and the second is shown. Both detail texts pass through
     * CollectionUtils.toText, and the buttons in pathA and tempPoint2 are re-enabled.
     */
    public void updateAccountViews() {
        UserProfile profile = (UserProfile) tempPoint;
        ((RoundButton) this.tempEdge).setText(profile.verifiedEmail.isEmpty() ? "Verify" : "Change");
        ((RoundButton) this.tempPoints).setVisibility(profile.verifiedEmail.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) this.outerPath).setText(CollectionUtils.toText(profile.paidTokens));
        ((TextView) this.rectPath).setText(CollectionUtils.toText(profile.freeTokens));
        ((RoundButton) pathA).setEnabled(true);
        ((RoundButton) tempPoint2).setEnabled(true);
    }

    // Builds the outline of the shape inside bounds from its four corners and four edges.
    public void calculatePath(CornerShapeModel model, float[] cornerSizes, float interpolation, RectF bounds,
                              PathListener listener, Path path) {
        // The edge matrices live in inverseTransforms and the corner matrices in transforms. All
        // of them are rewritten on every call, so their values hold only until the next call on
        // the same instance.
        Matrix[] edgeTransforms = (Matrix[]) this.inverseTransforms;
        float[] scratch = (float[]) this.tempPoints;
        EdgeShapePath[] cornerPaths = (EdgeShapePath[]) this.edges;
        Matrix[] cornerTransforms = (Matrix[]) this.transforms;
        // The caller's Path is rewound rather than replaced, so it receives the outline in place.
        path.rewind();
        Path overlapPath = (Path) this.outerPath;
        overlapPath.rewind();
        Path boundsPath = (Path) this.rectPath;
        boundsPath.rewind();
        // boundsPath is the plain bounds rectangle, used only to trim edges that run into a
        // corner.
        boundsPath.addRect(bounds, Path.Direction.CW);

        // Index order goes clockwise from the top-right corner: 0 top-right, 1 bottom-right, 2
        // bottom-left, 3 top-left.
        for (int index = 0; index < 4; index++) {
            PointF corner = (PointF) this.tempPoint;
            CornerDimension size;
            // When cornerSizes is given, it overrides the model's size for every corner at the
            // same index.
            if (cornerSizes != null) {
                size = new FixedCornerDimension(cornerSizes[index]);
            } else if (index == 1) {
                size = model.bottomRightSize;
            } else if (index == 2) {
                size = model.bottomLeftSize;
            } else if (index == 3) {
                size = model.topLeftSize;
            } else {
                size = model.topRightSize;
            }
            CornerStyle style;
            if (index == 1) {
                style = model.bottomRightCorner;
            } else if (index == 2) {
                style = model.bottomLeftCorner;
            } else if (index == 3) {
                style = model.topLeftCorner;
            } else {
                style = model.topRightCorner;
            }
            // Refills this corner's reused EdgeShapePath in its own local frame from interpolation
            // and the size resolved against bounds.
            style.getCornerPath(cornerPaths[index], interpolation, size.getSize(bounds));

            // Index 0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives (4 % 4) * 90 = 0,
            // turning the shared local frame to face each corner.
            float angle = (index + 1) % 4 * 90;
            cornerTransforms[index].reset();
            if (index == 1) {
                corner.set(bounds.right, bounds.bottom);
            } else if (index == 2) {
                corner.set(bounds.left, bounds.bottom);
            } else if (index == 3) {
                corner.set(bounds.left, bounds.top);
            } else {
                corner.set(bounds.right, bounds.top);
            }
            // Translate followed by preRotate rotates points first and then moves them to the
            // corner. For example, with angle 90 a local point (10, 0) becomes (0, 10) before the
            // top-right offset is added.
            cornerTransforms[index].setTranslate(corner.x, corner.y);
            cornerTransforms[index].preRotate(angle);

            EdgeShapePath cornerPath = cornerPaths[index];
            // The corner's mapped end point becomes the origin of this corner's edge frame, with
            // the same rotation, so the edge starts where the corner ends.
            scratch[0] = cornerPath.endX;
            scratch[1] = cornerPath.endY;
            cornerTransforms[index].mapPoints(scratch);
            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(scratch[0], scratch[1]);
            edgeTransforms[index].preRotate(angle);
        }

        // Every transform is ready by now. Each step appends one corner and then the edge toward
        // the next corner, wrapping from 3 back to 0.
        for (int index = 0; index < 4; index++) {
            EdgeShapePath cornerPath = cornerPaths[index];
            // Local point (0, startY) is where the corner begins. The first corner opens the
            // outline, and each later one joins it with a straight line from the previous edge's
            // end.
            scratch[0] = 0.0F;
            scratch[1] = cornerPath.startY;
            cornerTransforms[index].mapPoints(scratch);
            if (index == 0) {
                path.moveTo(scratch[0], scratch[1]);
            } else {
                path.lineTo(scratch[0], scratch[1]);
            }
            cornerPaths[index].applyToPath(cornerTransforms[index], path);
            // Clears bit index (0 to 3 for corners) in incompatibleShadowOps and stores the
            // corner's shadow operations with a copy of its matrix. Both the list and the matrix
            // are copied because both objects are reused on the next call.
            if (listener != null) {
                EdgeShapePath current = cornerPaths[index];
                Matrix transform = cornerTransforms[index];
                ShadowShapeDrawable drawable = (ShadowShapeDrawable) listener.drawable;
                BitSet incompatibleOps = drawable.incompatibleShadowOps;
                incompatibleOps.set(index, false);
                ShadowOperation[] cornerOps = drawable.cornerShadowOps;
                current.addConnectingShadow(current.endShadowAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(current.shadowOperations);
                cornerOps[index] = new TransformedShadowOperation(operations, transformCopy);
            }

            Path edgePath = (Path) this.pathA;
            EdgeShapePath shapePath = (EdgeShapePath) this.tempEdge;
            int next = (index + 1) % 4;
            EdgeShapePath currentCorner = cornerPaths[index];
            // Edge length is the gap from this corner's mapped end to the next corner's mapped
            // start, minus 0.001 and never below zero. A 30-unit gap gives 29.999, and touching
            // corners give 0.
            scratch[0] = currentCorner.endX;
            scratch[1] = currentCorner.endY;
            cornerTransforms[index].mapPoints(scratch);
            float[] nextScratch = (float[]) this.tempPoint2;
            EdgeShapePath nextCorner = cornerPaths[next];
            nextScratch[0] = 0.0F;
            nextScratch[1] = nextCorner.startY;
            cornerTransforms[next].mapPoints(nextScratch);
            float edgeLength = Math.max(
                    (float) Math.hypot(scratch[0] - nextScratch[0], scratch[1] - nextScratch[1]) - 0.001F, 0.0F);
            scratch[0] = currentCorner.endX;
            scratch[1] = currentCorner.endY;
            cornerTransforms[index].mapPoints(scratch);
            if (index != 1 && index != 3) {
                Math.abs(bounds.centerY() - scratch[1]);
            } else {
                Math.abs(bounds.centerX() - scratch[0]);
            }
            // The spare path is rebuilt as a straight run along its local x axis, which the edge
            // matrix turns onto the side of the bounds.
            shapePath.reset(0.0F, 270.0F, 0.0F);
            shapePath.lineTo(edgeLength, 0.0F);
            // edgePath gets the edge in bounds coordinates only so it can be tested against the
            // two neighbouring corners.
            edgePath.reset();
            shapePath.applyToPath(edgeTransforms[index], edgePath);
            // An edge that touches neither neighbour is appended directly to the outline.
            if (!pathOverlapsCorner(edgePath, index) && !pathOverlapsCorner(edgePath, next)) {
                shapePath.applyToPath(edgeTransforms[index], path);
            } else {
                // The edge runs into a corner: keep only the part outside the bounds
                edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
                // An overlapping edge is drawn as its own subpath in overlapPath, starting from
                // its mapped start point, instead of continuing the main outline.
                scratch[0] = 0.0F;
                scratch[1] = shapePath.startY;
                edgeTransforms[index].mapPoints(scratch);
                overlapPath.moveTo(scratch[0], scratch[1]);
                shapePath.applyToPath(edgeTransforms[index], overlapPath);
            }
            // Edge shadows use bits 4 to 7, one past the corners; for example, the edge after
            // corner 2 clears bit 6.
            if (listener != null) {
                Matrix transform = edgeTransforms[index];
                ShadowShapeDrawable drawable = (ShadowShapeDrawable) listener.drawable;
                drawable.incompatibleShadowOps.set(index + 4, false);
                ShadowOperation[] edgeOps = drawable.edgeShadowOps;
                shapePath.addConnectingShadow(shapePath.endShadowAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(shapePath.shadowOperations);
                edgeOps[index] = new TransformedShadowOperation(operations, transformCopy);
            }
        }
        // Both outlines are closed, then any overlapping edges are merged into the result with a
        // union, so the final path covers those edge pieces as well.
        path.close();
        overlapPath.close();
        if (!overlapPath.isEmpty()) {
            path.op(overlapPath, Path.Op.UNION);
        }
    }

    /**
     * Draws corner index into the scratch path with its placement matrix, then replaces edgePath
     * with the intersection of the two, so the caller's path is changed. Returns true when that
     * intersection has non-empty bounds.
     */
    public boolean pathOverlapsCorner(Path edgePath, int index) {
        Path cornerPath = (Path) this.tempPath;
        cornerPath.reset();
        ((EdgeShapePath[]) edges)[index].applyToPath(((Matrix[]) transforms)[index], cornerPath);
        RectF area = new RectF();
        edgePath.computeBounds(area, true);
        cornerPath.computeBounds(area, true);
        edgePath.op(cornerPath, Path.Op.INTERSECT);
        edgePath.computeBounds(area, true);
        return !area.isEmpty() || area.width() > 1.0F && area.height() > 1.0F;
    }
}
