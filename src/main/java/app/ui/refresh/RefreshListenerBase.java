/*
 * Empty subclass of SimpleMultiPurposeListener that serves as the common base for refresh
 * listeners.
 */
package app.ui.refresh;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class RefreshListenerBase extends SimpleMultiPurposeListener {
}
