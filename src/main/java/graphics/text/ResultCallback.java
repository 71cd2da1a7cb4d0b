/*
 * Callback with two events: a result with its data, and a change with toolbar bindings, an index
 * and a list.
 */
package graphics.text;

import results.Result;

import java.util.ArrayList;

public interface ResultCallback {
  void onResult(Result result,Object data);

  void onChanged(ToolbarBinding toolbarBinding,int i,ArrayList arrayList,ToolbarBinding toolbarBinding2);
}
