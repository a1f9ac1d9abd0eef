package unnamed;

public interface ResultHandler extends StateObserver {
    void handleResult(StateOwner activityResult, final StateEvent result);
}
