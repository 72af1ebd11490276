/*
 * Receives the invite code string that InviteCodeResultListener passes on after a successful
 * result.
 */
package app.frame.callback;

public interface InviteCodeTarget {

    void setInviteCode(String inviteCode);
}
