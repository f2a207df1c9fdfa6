/*
 * Carries one page of play queue entries together with a total count. The list starts null, and
 * the count starts at -1, which is what a reader sees until setTotalCount is called.
 */
package org.braranix.productcontroller.playqueue;

import java.util.List;

public class PlayqueueResultHolder {
	private   int totalCount = -1;
	private List<IPlayQueueObject> listPlayQueueObject;
	
	public List<IPlayQueueObject> getListPlayQueueObject() {
		return listPlayQueueObject;
	}
	public void setListPlayQueueObject(List<IPlayQueueObject> list) {
		this.listPlayQueueObject = list;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
