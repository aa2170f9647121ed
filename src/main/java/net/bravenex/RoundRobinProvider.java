/*
 * Provides the "round_robin" balancer policy at priority 5, always reports it as available, and
 * builds a RoundRobinBalancer from the given helper.
 */
package net.bravenex;

import balancer.Balancer;
import balancer.BalancerProvider;
import balancer.Resolver;

import java.util.Map;

public final class RoundRobinProvider extends BalancerProvider {
	public static final int DEFAULT_INDEX = 0;

	@Override
	public String getPolicyName() {
		return "round_robin";
	}

	@Override
	public int getPriority() {
		return 5;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public Resolver.ConfigResult parseConfig(Map<String, ?> rawConfig) {
		// Ignores rawConfig and always returns the same fixed result.
		return Resolver.ConfigResult.of("no service config");
	}

	@Override
	public Balancer createBalancer(Balancer.Helper helper) {
		return new RoundRobinBalancer(helper);
	}
}
