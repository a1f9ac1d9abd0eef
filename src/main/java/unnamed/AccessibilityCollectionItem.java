/*
 * Wraps a platform accessibility collection-item record behind ObjectSupplier; obtain builds it
 * from row, column, span, selected and heading values, and get hands back that same object.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityCollectionItem implements ObjectSupplier {
	public final Object value;

	public AccessibilityCollectionItem(Object value) {
		this.value = value;
	}

	public static AccessibilityCollectionItem obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected, boolean heading) {
		return new AccessibilityCollectionItem(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, selected, heading));
	}

	@Override // unnamed.ObjectSupplier
	public Object get() {
		return this.value;
	}
}
