package unnamed;

import com.zenvotro.nicev.DrawInputView;

/** Told when the pen leaves one of a DrawGroupView's input rows; each row passes its pen-up on. */
public interface PenUpListener extends ResultCallback2<DrawInputView> {
}
