package app.frame.callback;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

/**
 * Passes the invite code on only when result.a is true and target is non-null.
 */
public final class InviteCodeResultListener implements k_2 {
    public final InviteCodeTarget target;

    public InviteCodeResultListener(InviteCodeTarget target) {
        this.target = target;
    }

    @Override
    public void a(a_2 call, c_2 result) {
        if (result.a) {

            if (target != null) {
                // result.a() must hold a String here, or the cast throws.
                String inviteCode = (String) result.a();
                target.setInviteCode(inviteCode);
            }

        }
    }
}
