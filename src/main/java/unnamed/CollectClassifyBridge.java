/*
 * Implements CollectClassifyListener and is built from a CollectOrErrorActivity together with an
 * AllClassifyFragment.
 */
package unnamed;

import com.renraria.zcpromotion.activity.my.CollectOrErrorActivity;
import com.renraria.zcpromotion.fragment.common.AllClassifyFragment;

public class CollectClassifyBridge implements CollectClassifyListener{
    public CollectClassifyBridge(CollectOrErrorActivity activity,AllClassifyFragment allFragment){

    }
}
