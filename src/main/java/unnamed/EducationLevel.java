/*
 * Four education level constants; their declaration order fixes their ordinal values.
 */
package unnamed;

public enum EducationLevel {
    Degree,
    OND,
    NCE,
    IEI
}
