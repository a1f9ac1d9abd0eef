package unnamed;

/** A listener registration to make (registration) and the one that undoes it (pending). */
public final class RegistrationHolder {
    public final ListenerRegistration registration;
    public final ListenerRegistration pending;

    public RegistrationHolder(ListenerRegistration registration, ListenerRegistration pending) {
        this.registration = registration;
        this.pending = pending;
    }
}
