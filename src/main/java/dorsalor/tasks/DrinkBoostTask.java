/*
 * Wraps a single library call to drink a boosting potion, passing its boolean result back as the
 * task's outcome.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends DorsalorTask {
	@Inject
	protected DrinkBoostTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	@Override
	public boolean doAction() {
        // The fixed 50 is passed straight to the library call, and nothing here changes its
        // result.
        return Combat.drinkBoostingPotion(50);
	}
}
