package app.flow;

import v.k0_2;

import yc.a_2;

public final class ResultSupplier implements a_2
{
	public final int kind;
	public final k0_2 source;

	public ResultSupplier(k0_2 source, int i) {
		this.kind = i;
		this.source = source;
	}
	@Override
	public Object invoke() {
		// Kind is ignored, and every value returns source.c().
		switch (this.kind) {
			default: {
				return this.source.c();
			}
		}
	}
}
