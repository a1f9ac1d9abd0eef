package unnamed;

import java.util.ArrayList;

/** The course adviser data of one education level: its institutions, their names and the programmes offered. */
public final class Schedule {
    public ArrayList programs = new ArrayList();
    public ArrayList programNames = new ArrayList();
    public ArrayList subjects = new ArrayList();
}
