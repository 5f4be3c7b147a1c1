package vade.mecum.juridico.completo;

/**
 * Plain mutable holder for one int and one Integer; number starts at 0 and boxedNumber starts at
 * null.
 */
public final class NumberHolder {
	private int number;
	private Integer boxedNumber;

	public final int getNumber() {
		return number;
	}

	public final void setNumber(int number) {
		this.number = number;
	}

	public final Integer getBoxedNumber() {
		return boxedNumber;
	}

	public final void setBoxedNumber(Integer boxedNumber) {
		this.boxedNumber = boxedNumber;
	}
}
