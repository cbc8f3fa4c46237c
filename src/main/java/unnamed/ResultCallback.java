/*
 * Single-method callback that hands a BaseResult to its implementer, so a lambda can implement it.
 */
package unnamed;

import com.renraria.zcpromotion.bean.BaseResult;

public interface ResultCallback {
    void onResult(BaseResult result);
}
