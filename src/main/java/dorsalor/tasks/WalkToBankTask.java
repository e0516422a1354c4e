/*
 * While banking, each call issues a walk toward the configured bank location and returns true.
 * Once isNearBank() holds (the bank's region and under 14 tiles away), it returns false and issues
 * no walk.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to the bank",
        priority = Integer.MAX_VALUE - 100,
        blocking = true
)
public class WalkToBankTask extends BankTask
{
    @Override
    protected boolean performTask()
    {
        if (isNearBank()) return constants[0] != 0;
        Movement.walkTo(config.bank().getLocation());
        return constants[1] != 0;






























    }

    private static int[] constants;

    private static void initInts()
    {
        constants = new int[1 + 1];
        // The two operands reduce to 0x1c and its complement, so the AND gives 0.
        constants[0] = ((0xda ^ 0xa7 ^ (0xf6 ^ 0x97)) & (0x2a ^ 0x10 ^ (0x25 ^ 0x03) ^ -1)); // 0
        constants[1] = 1; // 1
    }
    static
    {
        initInts();
    }
}
