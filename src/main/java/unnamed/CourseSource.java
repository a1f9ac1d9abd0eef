/*
 * A marker subtype of BaseSource that adds no members.
 */
package unnamed;

public interface CourseSource extends BaseSource {}
