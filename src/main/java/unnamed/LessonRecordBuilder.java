/*
 * Builds LessonRecord messages by handing the default instance straight to AbstractMessageBuilder
 * to start from.
 */
package unnamed;

/** Builder of LessonRecord. */
public final class LessonRecordBuilder extends AbstractMessageBuilder {
    public LessonRecordBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
