/*
 * Around-advice closure that holds the arguments of a in AllProductFragment and runs its body,
 * which passes the group position to onCategorySelected.
 */
package product.allproduct;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

//执行分类一级条目点击的方法体
public class NavigateClosure extends AroundClosure {

    public NavigateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;
        final AllProductFragment allProductFragment = (AllProductFragment) args[0];
        final View v = (View) args[1];
        // Slot 2 holds the boxed Integer built in a; Conversions.intValue unboxes it.
        final int groupPosition = Conversions.intValue(args[2]);
        final JoinPoint thisJoinPoint = (JoinPoint) args[3];

        AllProductFragment.onCategorySelected(allProductFragment, groupPosition);

        return null;

    }
}
