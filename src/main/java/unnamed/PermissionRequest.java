package unnamed;

import java.util.ArrayList;

/**
 * A runtime permission request of a screen: the permissions asked for, those granted so far, and
 * the callback kept with it. Requests wait in pending until their result arrives.
 */
public final class PermissionRequest {
    public static final ArrayList<PermissionRequest> pending = new ArrayList<>();

    public String[] permissions = new String[0];
    public ArrayList granted = new ArrayList();
    public PermissionCallback callback;
}
