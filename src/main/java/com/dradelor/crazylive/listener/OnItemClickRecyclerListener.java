/*
 * Callback that receives a clicked row's view and its list position.
 */
package com.dradelor.crazylive.listener;

import android.view.View;

public interface OnItemClickRecyclerListener  {
    void onItemClick(View itemView, int position);
}
