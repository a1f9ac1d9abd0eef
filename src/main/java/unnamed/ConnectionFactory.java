package unnamed;

/** Opens a named database connection. */
public interface ConnectionFactory {
    Connection openConnection(String name);
}
