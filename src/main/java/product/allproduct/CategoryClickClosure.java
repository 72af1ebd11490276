/*
 * Around-advice closure that holds the arguments of onCategoryClick and runs its body, which opens
 * the tapped category.
 */
package product.allproduct;

import android.view.View;

import com.nortenix.frame.entity.Category;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//执行分类点击的方法体
public class CategoryClickClosure extends AroundClosure {

    public CategoryClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        // Reads the state array built in onCategoryClick rather than parameters; the slots are
        // fragment, view, category, join point.
        Object[] args = this.state;
        final AllProductFragment allProductFragment = (AllProductFragment) args[0];
        final View v = (View) args[1];
        final Category category = (Category) args[2];
        final JoinPoint thisJoinPoint = (JoinPoint) args[3];

        AllProductFragment.openCategory(category);

        // Returns null because the advised method returns void.
        return null;
    }
}
