/*
 * Switches running on when it is off and run energy has reached the threshold in constants[1]. If
 * running is already on, or energy is below the threshold, it does nothing and returns the flag
 * constants[0] != 0. After toggling, it returns constants[2] != 0.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class RunToggleTask extends Task {
	/**
	 * Holds the two result flags and the energy threshold. The static block fills it before any
	 * task instance can run.
	 */
	private static int[] constants;
	private final SquireDorsalorConfig dorsalorConfig;
	private final SquireDorsalor plugin;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0x45 ^ 0x68) & ~(0x48 ^ 0x65);
		constants[1] = 0x4a ^ 0x40;
		constants[2] = " ".length();
	}

	@Override
	public boolean run() {
		// Checking the run state first stops toggleRun from turning running off when it is already
		// on.
		if (Movement.isRunEnabled()) {
			return constants[0] != 0;
		}
		int runEnergy = Movement.getRunEnergy();

		// Only enable running once there is enough energy
		if (isLessThan(runEnergy, constants[1])) {
			return constants[0] != 0;
		}

		// Reached only when running is off and energy is at least the threshold.
		Movement.toggleRun();
		return constants[2] != 0;
	}

	@Inject
	RunToggleTask(SquireDorsalor plugin, SquireDorsalorConfig dorsalorConfig) {
		this.plugin = plugin;
		this.dorsalorConfig = dorsalorConfig;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
}
