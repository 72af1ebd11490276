package app.ui.refresh;

import f.l.a.a.f.c_2;

/**
 * Empty base implementing c_2, extended by the refresh layout's listener.
 */
public class RefreshListenerBase implements c_2 {
}
