/*
 * Proceeding with this closure calls AlterNicknameActivity.submitNickname. It passes only the
 * activity from state slot 0, although slots 1 and 2 also hold the clicked view and the join
 * point.
 */
package app.my.activity;

import android.view.View;

import com.nortenix.component_my.ui.activity.AlterNicknameActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlterNicknameClickAdvice extends AroundClosure {
    public AlterNicknameClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AlterNicknameActivity activity = (AlterNicknameActivity) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        AlterNicknameActivity.submitNickname(activity);
        return null;
    }
}
