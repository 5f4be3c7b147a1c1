/*
 * ListView with no dividers that measures itself tall enough for all of its rows instead of
 * scrolling inside a fixed height.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewExpanded extends ListView {

	 public ListViewExpanded(Context context, AttributeSet attrs) {
	     super(context, attrs);
	     setDividerHeight(0);
	 }

	 @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	      /** 
	       * Let height to wrap content
	       */
	     int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	     // The size is shifted right by two because MeasureSpec keeps the mode in the top two
	     // bits, which leaves 30 bits for the size.
	     super.onMeasure(widthMeasureSpec, expandSpec);
	 }
}
