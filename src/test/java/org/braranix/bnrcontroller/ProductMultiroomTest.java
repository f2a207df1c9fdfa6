package org.braranix.bnrcontroller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.controller.BCMultiroomClientController;
import org.braranix.beonetremoteclient.multiroom.BCMultiroomStateMachine;
import org.braranix.beonetremoteclient.multiroom.BCMultiroomStateMachine.BCMultiroomState;
import org.braranix.beonetremoteclient.product.BCProduct;

import org.braranix.productcontroller.renderer.BNRRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alsato.multiroom.Callback;
import com.alsato.multiroom.IMultiroomController;

import com.braranix.app11.start.AppStart;

import standin.product.StandInProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductMultiroomTest extends ProductJobs {
	/**
	 * Through the multiroom controller, with the leader set as the active product, a second
	 * product is offered as an allowed listener, joins the leader's source and is removed again.
	 */
	@Test
	public void multiroomAddsAndRemovesAListenerProduct() throws Exception {
		start();
		StandInProduct patio = new StandInProduct("Patio", speaker.mac.substring(0, 15) + "99", "BEOPLAY_A9_MK2");
		try {
			// one multiroom system: whichever product the app asks for it lists the others
			StandInProduct[] system = { speaker, patio, AppStart.dlnaProduct };
			for (StandInProduct a : system)
				for (StandInProduct b : system)
					if (a != b)
						a.addSystemProduct(b);
			// the multiroom client acts on an add or a remove only while the system status is ready and drops it
			// unanswered otherwise; the patio's discovery starts a status update, so each step waits for its end
			final AtomicReference<BCMultiroomStateMachine> machine = new AtomicReference<BCMultiroomStateMachine>();
			BCMultiroomClientController.getInstance().addStateMachineTransitionListener((m, from, to) -> machine.set(m));
			patio.start();
			BCProduct lounge = (BCProduct) ((BNRRenderer) connected(speaker.mac).getRenderer()).getBCObject();
			BCProduct listener = (BCProduct) ((BNRRenderer) connected(patio.mac).getRenderer()).getBCObject();
			final IMultiroomController multiroom = app.getMultiroomController();
			await(() -> {
				multiroom.setActiveProduct(lounge);
				return ready(machine) && multiroom.getAllowedListeners().contains(listener);
			}, 20000);
			final List<String> results = new CopyOnWriteArrayList<String>();
			multiroom.addProduct(listener, new Callback() {
				public void onSuccess() { results.add("added"); }
				public void onFailure(BCCustomError error) { results.add("failed " + error); }
			});
			await(() -> results.contains("added"), 10000);
			awaitSpeaker(() -> speaker.listeners.contains(patio.jid));
			await(() -> ready(machine) && multiroom.getListeners().contains(listener), 20000);
			multiroom.removeProduct(listener, new Callback() {
				public void onSuccess() { results.add("removed"); }
				public void onFailure(BCCustomError error) { results.add("failed " + error); }
			});
			await(() -> results.contains("removed"), 10000);
			awaitSpeaker(() -> !speaker.listeners.contains(patio.jid));
		} finally {
			patio.stop();
		}
	}

	private static boolean ready(AtomicReference<BCMultiroomStateMachine> machine) {
		return machine.get() != null && machine.get().getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY;
	}
}
