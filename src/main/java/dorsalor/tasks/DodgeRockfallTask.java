/*
 * Steps the player off a tile that the inherited hazard check flags: doAction tests the current
 * tile, searches for a destination, and hands any result to the movement API.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfallTask extends DorsalorTask {
	private boolean finished = false;

	@Inject
	protected DodgeRockfallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	@Override
	public boolean doAction() {
		if (!isHazardAt(player.getWorldLocation())) {
			return false;
		}

		// The search with true is tried first, and the one with false runs only when that returns
		// null.
		WorldPoint p = findSafeTile(true);
		if (p == null) {
			p = findSafeTile(false);
		}

		if (p == null) {
			return false;
		}

		// Sets the destination and returns true at once, without waiting for the walk to finish.
		Movement.setDestination(p);
		return true;
	}
}
