package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWTaskForms {

	/**
	 * Starts empty. setTaskForm keeps the passed list, not a copy, so passing null replaces the
	 * default.
	 */
	private List<TaskForm> TaskForm = new ArrayList<TaskForm>();

	/**
	 * @return the tastForm
	 */
	public List<TaskForm> getTaskForm() {
		return TaskForm;
	}

	/**
	 * @param tastForm
	 *            the tastForm to set
	 */
	public void setTaskForm(List<TaskForm> tastForm) {
		this.TaskForm = tastForm;
	}
}
