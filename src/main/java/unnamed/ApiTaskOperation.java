package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * Represents an API task operation that either registers a listener (mode 0) or unregisters one
 * by its key (mode 1).
 * <p>
 *   Stores any value required to perform the operation being requested. The operation itself is
 *   executed through {@link #executeSafely(ExecutionContext)}.
 */
public final class ApiTaskOperation extends ApiTask {
    /**
     * The value necessary to perform the operation selected by the current value of {@code mode}.
     */
    public Object target;

    /**
     * Stores the task source necessary to maintain the completion lifecycle of the task.
     */
    public final TaskSource completer;

    /**
     * Stores the current operation mode this task is performing: 0 registers, 1 unregisters.
     */
    public byte mode;

    /**
     * Initializes a new {@link ApiTaskOperation} instance.
     * @param mode The task type passed to the base task.
     * @param completer The task source to notify on completion of the operation.
     */
    public ApiTaskOperation(int mode, TaskSource completer) {
        // The int passed here goes to the base task and is separate from mode, which the other
        // constructors set afterwards.
        super(mode);
        this.completer = completer;
    }

    /**
     * Initializes a new {@link ApiTaskOperation} instance
     * @param holder The registration holder to register.
     * @param completer The task source to notify on completion / success / error.
     */
    public ApiTaskOperation(RegistrationHolder holder, TaskSource completer) {
        // Base task type 3 pairs with mode 0; the unregister constructor pairs type 4 with mode 1.
        this(3, completer);
        this.mode = 0;
        this.target = holder;
    }

    /**
     * Initializes a new {@link ApiTaskOperation} instance
     * @param key The unique listener key to unregister.
     * @param completer The task source to notify on completion / success / error.
     */
    public ApiTaskOperation(IdentityStringKey key, TaskSource completer) {
        this(4, completer);
        this.mode = 1;
        this.target = key;
    }

    @Override
    public final Feature[] getFeatures(ExecutionContext context) {
        // Check how the operation for this task will proceed
        switch(this.mode) {
            case 0:
                // Get the features of the registration this task holds
                return (Feature[]) ((RegistrationHolder) this.target).registration.features;
            // Any mode other than 0 is treated as unregistration, so target must then be an
            // IdentityStringKey or the cast fails.
            default:
                // Get the holder from the list of registrations
                RegistrationHolder holder = (RegistrationHolder) context.registrations.get((IdentityStringKey)this.target);
                // Return its features, or null if the holder isn't found
                return holder == null ? null : (Feature[]) holder.registration.features;
        }
    }

    @Override
    public final boolean isAvailable(ExecutionContext context) {
        // Check the operation mode for this task
        switch(this.mode) {
            case 0:
                // Return whether this registration is available
                return ((RegistrationHolder)this.target).registration.available;
            // An unregistration is unavailable once its key has been removed from the map or was
            // never registered.
            default:
                // Return whether the registered holder exists and is available
                RegistrationHolder holder = (RegistrationHolder) context.registrations.get((IdentityStringKey)this.target);
                return holder != null && holder.registration.available;
        }
    }

    @Override
    public final int getPosition(ExecutionContext context) {
        // Check how the task is doing its operation
        switch(this.mode) {
            case 0:
                // Registrations always report 0
                return 0;
            // Returns -1 when the key has no registration, so an unregistration for an unknown key
            // reports no position.
            default:
                // Check if the registration is found
                return context.registrations.get((IdentityStringKey)this.target) != null ? 0 : -1;
        }
    }

    @Override
    public final void setStatusError(Status status) {
        this.completer.setException(new StatusException(status));
    }

    @Override
    public final void setException(Exception ex) {
        this.completer.setException(ex);
    }

    @Override
    public final void onChanged(AppContextHelper helper, boolean value) {
        // Invoke the change listener for the current mode
        switch(this.mode) {
            case 0:
                this.onAdded(helper, value);
                break;
            default:
                this.onRemoved(helper, value);
                break;
        }
    }

    /**
     * Change listener for the registration mode; does nothing.
     * @param helper The application context helper.
     * @param availability The changed flag.
     */
    private void onAdded(AppContextHelper helper, boolean availability) {

    }

    /**
     * Change listener for the unregistration mode; does nothing.
     * @param helper The application context helper.
     * @param availability The changed flag.
     */
    private void onRemoved(AppContextHelper helper, boolean availability) {

    }

    /**
     * DeadObjectException extends RemoteException, so its catch must come first; it is reported
     * and rethrown so the caller sees the dead connection.
     */
    @Override
    public final void executeSafely(ExecutionContext context) throws DeadObjectException {
        try {
            execute(context);
        }
        // Report failures to the task source
        catch (DeadObjectException ex) {
            setStatusError(ApiTask.toStatus(ex));
            throw ex;
        } catch (RemoteException ex) {
            // Other remote failures and runtime failures are reported to the task source and not
            // rethrown.
            setStatusError(ApiTask.toStatus(ex));
        } catch (RuntimeException e) {
            this.completer.setException(e);
        }
    }

    public final void execute(ExecutionContext context) throws RemoteException {
        // Check what kind of operation this task is performing
        switch(this.mode) {
            case 0:
                this.doRegistration(context);
                break;
            default:
                this.doUnregistration(context);
                break;
        }
    }

    /**
     * Processes the registration for the current registration holder on this task.
     * @param context The client serving as the execution context.
     */
    private void doRegistration(ExecutionContext context) throws RemoteException {
        // Get the registration holder
        RegistrationHolder holder = (RegistrationHolder) this.target;
        ListenerRegistration registration = holder.registration;

        // Execute the registration call
        RegisterCall registerCallback = (RegisterCall) ((LegendStyle) registration.callbacks).registerCall;
        // The completer is passed to the remote call, so the result of a registration is set by
        // that call, not here.
        registerCallback.accept(context.service, completer);
        // Check if there is a valid key for this listener
        IdentityStringKey key = (IdentityStringKey) ((KeyHolder) registration.keyHolder).key;
        // A registration with no key is still sent to the service but is not tracked, so it can
        // never be unregistered by key.
        if(key != null) {
            context.registrations.put(key, holder);
        }
    }

    /**
     * Removes the map entry before calling the service, so a failing unregister call still leaves
     * the key untracked.
     */
    private void doUnregistration(ExecutionContext context) throws RemoteException {
        // Get the registration for this removal
        RegistrationHolder holder = (RegistrationHolder) context.registrations.remove((IdentityStringKey)this.target);

        // Unregister it if found
        if (holder != null) {
            // Get the service
            ServiceClient api = context.service;

            // Get the unregistration callback
            UnregisterCall unregisterCallback = (UnregisterCall) ((LegendStyle) holder.pending.callbacks).unregisterCall;
            // The unregister callback comes from holder.pending while features and key come from
            // holder.registration.
            unregisterCallback.accept(api, completer);

            // Invalidate key
            ((KeyHolder) holder.registration.keyHolder).key = null;
        } else {
            // Result false since registration was not found
            completer.setResult(false);
        }
    }
}
