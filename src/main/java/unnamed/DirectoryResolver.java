package unnamed;

/** Resolves the directory a cache keeps its files in. */
public interface DirectoryResolver {
    String getDirectory();
}
