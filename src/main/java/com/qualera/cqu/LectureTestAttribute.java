/*
 * Holds the settings of one test, with a default for every field. A map constructor reads all
 * twelve settings and Clone copies them field by field. The mode checks compare Mode against the
 * four *_MODE constants.
 */
package com.qualera.cqu;

import java.util.Map;

import unnamed.CollectionUtils;

/**
 * Settings of a lecture test.
 */
public class LectureTestAttribute {
    public static final String PASS_MODE = "PASS";
    public static final String PRACTICE_MODE = "PRACTICE";
    public static final String MOCK_MODE = "MOCK";
    public static final String STUDY_MODE = "STUDY";

    // data fields
    public boolean IsObjective = true;
    public String Subject = "";
    public String Season = "";
    public String QuestionNumber = "ALL";

    public int Duration = 1800;
    public String Mode = PRACTICE_MODE;
    public int ObtainableMark = 100;

    public int PassMark = 50;
    public boolean Retake = true;
    public boolean ShuffleQuestion = true;
    public boolean ShuffleOption = true;
    public boolean EnableChatBot = true;

    // constructors
    public LectureTestAttribute(Map<String, Object> map) {
        // A missing key or null value makes this cast yield null, and unboxing it into the boolean
        // field throws NullPointerException. A value of another type, such as the string "true",
        // throws ClassCastException. The same holds for the other Boolean settings below.
        IsObjective = (Boolean)map.get("IsObjective");
        Subject = map.get("Subject").toString();
        Season = map.get("Season").toString();
        QuestionNumber = map.get("QuestionNumber").toString();
        Duration = CollectionUtils.toInt(map.get("Duration"));
        Mode = map.get("Mode").toString();
        ObtainableMark = CollectionUtils.toInt(map.get("ObtainableMark"));
        PassMark = CollectionUtils.toInt(map.get("PassMark"));
        Retake = (Boolean)map.get("Retake");
        ShuffleQuestion = (Boolean)map.get("ShuffleQuestion");
        ShuffleOption = (Boolean)map.get("ShuffleOption");
        EnableChatBot = (Boolean)map.get("EnableChatBot");
    }
    public LectureTestAttribute() {
    }

    // creates a copy
    public LectureTestAttribute Clone(){
        LectureTestAttribute at = new LectureTestAttribute();
        at.IsObjective = IsObjective;
        at.Subject = Subject;
        at.Season = Season;
        at.QuestionNumber = QuestionNumber;
        at.Duration = Duration;
        at.Mode = Mode;
        at.ObtainableMark = ObtainableMark;
        at.PassMark = PassMark;
        at.Retake = Retake;
        at.ShuffleQuestion = ShuffleQuestion;
        at.ShuffleOption = ShuffleOption;
        at.EnableChatBot = EnableChatBot;
        return at;
    }

    // member functions
    public boolean IsMockMode(){
        // Mode is compared case sensitively, so "mock" is not mock mode; a null Mode throws
        // NullPointerException.
        return Mode.equals(MOCK_MODE);
    }
    public boolean IsPracticeMode(){
        return Mode.equals(PRACTICE_MODE);
    }
    public boolean IsPassMode(){
        return Mode.equals(PASS_MODE);
    }
    public boolean IsStudyMode(){
        return Mode.equals(STUDY_MODE);
    }
}
