// Stand-in for the host client's spellbooks (the spells the plug-in casts).
// A spell can be cast on its own book (varbit 4070) at its Magic level; runes are not counted.
package net.unethicalite.api.magic;

import lombok.AllArgsConstructor;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class SpellBook {
    public static final int SPELLBOOK_VARBIT = 4070;

    @AllArgsConstructor
    public enum Standard implements Spell {
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        @Override
        public boolean canCast() {
            return castable(0, level);
        }
    }

    @AllArgsConstructor
    public enum Necromancy implements Spell {
        RESURRECT_GREATER_GHOST(76);

        private final int level;

        @Override
        public boolean canCast() {
            return castable(3, level);
        }
    }

    private static boolean castable(int book, int level) {
        return Vars.getBit(SPELLBOOK_VARBIT) == book && Skills.getBoostedLevel(Skill.MAGIC) >= level;
    }
}
