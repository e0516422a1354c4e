package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends DorsalorTask {
   private static int[] CONSTANTS;

   private static boolean isTrue(int i) {
      return i != 0;
   }

   static {
      initConstants();
   }

   private static boolean isGreater(int i, int i2) {
      return i > i2;
   }

   private boolean canCastResurrect() {
      return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast()
         && isGreater(Skills.getBoostedLevel(Skill.PRAYER), CONSTANTS[5]);
   }

   @Override
   public boolean doAction() {
      if (!canCastResurrect()) {
         return CONSTANTS[0] != 0;
      } else if (isTrue(Vars.getBit(CONSTANTS[1]))) {
         return CONSTANTS[0] != 0;
      } else if (!this.target.isDead() && !this.shouldRetreat) {
         // The required item must be carried or worn
         if (!Inventory.contains(new int[]{CONSTANTS[3]}) && !Equipment.contains(new int[]{CONSTANTS[3]})) {
            return CONSTANTS[0] != 0;
         }

         Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, CONSTANTS[0], CONSTANTS[4]);
         return CONSTANTS[2] != 0;
      } else {
         return CONSTANTS[0] != 0;
      }
   }

   private static void initConstants() {
      CONSTANTS = new int[6];
      CONSTANTS[0] = 0;
      CONSTANTS[1] = 12413;
      CONSTANTS[2] = 1;
      CONSTANTS[3] = 25818;
      CONSTANTS[4] = 57;
      CONSTANTS[5] = 6;
   }

   @Inject
   protected ThrallTask(SquireDorsalor squireDorsalor, SquireDorsalorConfig squireDorsalorConfig, DorsalorEventHandler eventHandler, Client client) {
      super(squireDorsalor, squireDorsalorConfig, eventHandler, client);
   }
}
