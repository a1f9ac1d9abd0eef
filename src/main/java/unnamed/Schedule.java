package unnamed;

import java.util.ArrayList;

/** The course adviser data of one education level: its institutions, their names and the programmes offered. */
public final class Schedule {
    public ArrayList programs = new ArrayList();
    public ArrayList programNames = new ArrayList();
    public ArrayList subjects = new ArrayList();

    /** Each education level's name with the programmes its schools offer, in spinner order. */
    public static java.util.LinkedHashMap loadMap() {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (int i = 0; i < EducationLevels.levels.length; i++) {
            map.put(EducationLevels.levelNames[i], AppData.loadSchedule(EducationLevels.levels[i]).subjects);
        }
        return map;
    }
}
