package unnamed;

/** Store of one data value: a flow of its current data and a suspending transform-and-write. */
public interface DataStoreApi {
    DataFlow getData();

    Object updateData(SuspendFunction transform, SuspendBlock continuation);
}
