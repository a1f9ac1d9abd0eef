/*
 * One study-plan task: a part (startFraction to endFraction) of one material of a subject, its
 * estimated minutes, its label and whether it is completed.
 */
package unnamed;

public final class ActivityItem {

    public String label;
    public String topic;
    public String subject;
    public float startFraction;
    public float endFraction;
    public int estimatedTime;
    public Boolean completed;

    public String materialCode;
}
