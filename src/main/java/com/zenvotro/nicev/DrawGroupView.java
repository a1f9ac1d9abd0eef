/*
 * Lays out a vertical column for DrawInputView children, keeping them in drawViews and pushing a
 * shared fill and pen colour pair to each one. The constructors call init, which scales the
 * spacing and input height by ClassroomHelper.getDensity() and applies the initial theme. Colours
 * are held as colour strings; applyTheme overwrites both fields and re-colours and redraws every
 * listed view, while the plain setters only change the stored strings.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassroomHelper;
import unnamed.PenUpListener;
import unnamed.ResultCallback2;

/**
 * A view for containing multiple DrawInput views, and dynamically controlling them
 */
public class DrawGroupView extends LinearLayoutCompat {
    public static final int DEFAULT_STATE = 0;
    public final ArrayList<DrawInputView> drawViews = new ArrayList<>();
    public DrawInputView activeView = null;
    /**
     * Before scaling in init; with a factor of 2 this becomes 24.
     */
    public int spacing=12;
    public int inputViewHeight =120;
    public String fillColor = "#2b2b2b";
    public String penColor = "#FFFFFF";
    public PenUpListener onPenUpEvent = null;

    public ResultCallback2 onMenuClickEvent;


    public DrawGroupView(Context context) {
        super(context);
        init();
    }

    public DrawGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public final void init(){
        setOrientation(VERTICAL);
        // init multiplies the current values and truncates to int, so each call scales them again;
        // each constructor calls it once.
        spacing=(int)(ClassroomHelper.getDensity()*spacing);
        inputViewHeight=(int)(ClassroomHelper.getDensity()*inputViewHeight);
        // At construction drawViews is empty, so this only sets the fields: dark true gives fill
        // "#FFFFFF" and pen "#2b2b2b".
        applyTheme(true);
    }
    public final void applyTheme(boolean dark){
       if(!dark){
           fillColor="#2b2b2b";
           penColor="#FFFFFF";
       }else{
           fillColor="#FFFFFF";
           penColor="#2b2b2b";
       }
        // Each view gets both colours before redraw(true).
        for(DrawInputView view:drawViews){
            view.setFillColor(fillColor);
            view.setPenColor(penColor);
            view.redraw(true);
        }

    }

    /**
     * Get the list of drawViews
     * @return the ArrayList of views.
     */
    public List<DrawInputView> getDrawViews(){
        // This is the live list, so changes made through it change this view's state.
        return drawViews;
    }

    public String getFillColor() {
        return fillColor;
    }

    public int getInputViewHeight() {
        return inputViewHeight;
    }

    public PenUpListener getOnPenUpEvent(){
        return onPenUpEvent;
    }

    public String getPenColor() {
        return penColor;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setFillColor(String fillColor) {
        // Stores the string only; listed views keep their colour, and a later applyTheme replaces
        // this value.
        this.fillColor = fillColor;
    }

    public void setInputViewHeight(int inputViewHeight) {
        // Used as given, without the scaling that init applies.
        this.inputViewHeight = inputViewHeight;
    }


    public void setOnMenuClickEvent(ResultCallback2 onMenuClickEvent) {
        this.onMenuClickEvent = onMenuClickEvent;
    }

    public void setOnPenUpEvent(PenUpListener onPenUpEvent) {
        this.onPenUpEvent = onPenUpEvent;
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    public void setSpacing(int spacing) {
        // Used as given, without the scaling that init applies.
        this.spacing = spacing;
    }
}
