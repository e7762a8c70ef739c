/*
 * Scores a five-card poker hand in which any value of 53 or more is wild, and can also choose
 * which cards to hold. getwinCode clears select and runs wildCheck, which splits wild from natural
 * cards, takes rank as value%13 and suit as value/13, and rates the hand from its distinct-rank
 * count, straightCheck and flushCheck; doCovertWinCode then turns that status into the returned
 * win code. The helpers pass results back through the fields sameNo, sameNoCounts and deff_suit,
 * so wildCheck must call them before it reads those fields. With autoOn set, wildCheck also fills
 * autohold, which getHold returns after the call. A seven-card classifier and its helpers work on
 * the same fields with seven-entry arrays.
 */
package july.net.mySlots;

import java.util.Arrays;

class ResultCheck5PK {
	/**
	 * One flag per position; 1 marks a wild card (or, in the seven-card code, a repeated rank).
	 * The autoOn path turns these marks into holds.
	 */
	int[] select = { 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Internal hand statuses; doCovertWinCode maps each one to a win code.
	 */
	private final static short Royal_Flush_Status = 300;
	private final static short Hold_Status = 0;
	private final static short STOP = -2;
	private final static short NOTHING = -1;
	private final static short Full_House_Status = 7;
	private final static short Three_of_a_Kind_Status = 2;
	private final static short Four_of_a_Kind_Status = 40;
	private final static short Four_Deuces_Status = 400;
	private final static short Flush_Status = 5;
	private final static short Straight_Flush_Status = 120;
	/**
	 * Has the same value as NOTHING, so doCovertWinCode has no separate case for it and it yields
	 * -1.
	 */
	private final static short Jacks_or_Better_Status = -1;
	private final static short Two_Pair_Status = 1;
	private final static short Straight_Status = 3;
	private final static short Five_of_a_Kind_Status = 200;
	private static final short ATL_Royal_Flush_Status = 500;
	/**
	 * Status from the last wildCheck, read by doCovertWinCode.
	 */
	private short winning;
	int[] cards;
	/**
	 * Result of the last getwinCode, from -2 to 11.
	 */
	private int winCode = -1;
	/**
	 * Per-rank counts from the last sameCheck call, indexed by value%13.
	 */
	private int[] sameNoCounts = new int[13];
	private int[] samemark = new int[7];
	/**
	 * Rank of the last repeated card sameCheck saw, or -1 when no rank repeats.
	 */
	private int sameNo = -1;
	/**
	 * Hold flag per card position, rebuilt on each wildCheck and read through getHold.
	 */
	private boolean[] autohold = new boolean[5];
	private boolean autoOn = false;
	/**
	 * Suit of the lone card keeping a four-card flush draw, as set by flushCheck, or -1.
	 */
	private int deff_suit = -1;

	/**
	 * Keeps the array reference without copying it; getwinCode replaces it for each hand.
	 */
	ResultCheck5PK(int[] cards) {
		this.cards = cards;
	}

	int getwinCode(int[] cards) {
		this.cards = cards;
		// Marks from the previous hand must be cleared, because wildCheck only sets entries for
		// wild cards and the autoOn path re-holds every entry still at 1.
		select[0] = 0;
		select[1] = 0;
		select[2] = 0;
		select[3] = 0;
		select[4] = 0;
		select[5] = 0;
		select[6] = 0;

		// doCovertWinCode reads winning, so it must run after wildCheck.
		this.winning = wildCheck();
		doCovertWinCode();

		return this.winCode;
	}

	int[] getSelect() {
		return select;
	}

	/**
	 * Takes effect on the next getwinCode; with it off, wildCheck only marks made hands in
	 * autohold.
	 */
	void setAuto_state(boolean m_ck) {
		this.autoOn = m_ck;
	}

	/**
	 * Higher statuses get lower codes, e.g. Straight_Flush_Status (120) gives 5 and
	 * Two_Pair_Status (1) gives 11.
	 */
	void doCovertWinCode() {
		this.winCode = -1;

		switch (this.winning) {
		case STOP:
			this.winCode = -2;
			break;
		case Hold_Status:
			this.winCode = 0;
			break;
		case Two_Pair_Status:
			this.winCode = 11;
			break;
		case Three_of_a_Kind_Status:
			this.winCode = 10;
			break;
		case Straight_Status:
			this.winCode = 9;
			break;
		case Flush_Status:
			this.winCode = 8;
			break;
		case Full_House_Status:
			this.winCode = 7;
			break;
		case Four_of_a_Kind_Status:
			this.winCode = 6;
			break;
		case Straight_Flush_Status:
			this.winCode = 5;
			break;
		case Five_of_a_Kind_Status:
			this.winCode = 4;
			break;
		case Royal_Flush_Status:
			this.winCode = 3;
			break;
		case Four_Deuces_Status:
			this.winCode = 2;
			break;	
		case ATL_Royal_Flush_Status:
				this.winCode = 1;
				break;			
		default:
			this.winCode = -1;
		}
	}

	/**
	 * Looks at cards[0..4] only. The hand goes down one of two paths: all natural ranks distinct,
	 * rated by straight and flush, or some rank repeating, rated by the wild count and the number
	 * of distinct ranks. Wild cards are held from the start.
	 */
	private short wildCheck() {
		short myCheck = NOTHING;
		int wildCount = 0;
		this.autohold = new boolean[5];
		int cardsLeng = 5;
		int[] checkCardNos = new int[cardsLeng];
		int tmpacc = 0;
		this.sameNo = -1;
		for (int i = 0; i < cardsLeng; i++) {
			int c_val = cards[i];
			if (c_val >= 53) {

				this.autohold[i] = true;
				wildCount++;
				select[i] = 1;
				if (this.autoOn) {
					myCheck = Hold_Status;
				}

			} else {
				// Natural cards are packed to the front, so only the first tmpacc entries count.
				checkCardNos[tmpacc] = c_val;
				tmpacc++;
			}
		}

		int[] sameCardNos = new int[tmpacc];
		int[] flushCardNos = new int[tmpacc];

		for (int i = 0; i < tmpacc; i++) {
			sameCardNos[i] = checkCardNos[i] % 13;
			flushCardNos[i] = checkCardNos[i] / 13;
		}
		// Also sets sameNo and sameNoCounts, which the pair path and the hold step below read.
		int sameCount = sameCheck(sameCardNos, wildCount);

		// True when no natural rank repeats, e.g. two wilds plus ranks 3, 7, 9 give 5-2 == 3.
		if (5 - wildCount == sameCount) {
			// straightCheck remaps and sorts sameCardNos in place; the auto-hold straight step
			// later receives this sorted array.
			int myStraight = straightCheck(sameCardNos, wildCount);
			boolean myflush = flushCheck(flushCardNos, wildCount);

			if (wildCount <= 3) {
				switch (myStraight) {
				case 1:
					if (myflush) {
						myCheck = Straight_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case 2:
					if (myflush) {
						myCheck = Straight_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				// Status 3 means a wild-assisted high straight; 4 means the exact pattern
				// 1,10,11,12,13 with no wilds.
				case 3:
					if (myflush) {
						myCheck = Royal_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case 4:
					if (myflush) {
						myCheck = ATL_Royal_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case -1:
					if (myflush) {
						myCheck = Flush_Status;
					} else {
						myCheck = NOTHING;
						if (wildCount == 2) {
							// Two wild cards and any unpaired third card already make three of a
							// kind.
							myCheck = Three_of_a_Kind_Status;
						}
					}
					break;
				}
			}

			// Three wilds with two distinct naturals always make at least four of a kind, so any
			// straight result except a royal flush is replaced.
			if (wildCount == 3) {
				if (myCheck != Royal_Flush_Status) {
					myCheck = Four_of_a_Kind_Status;
					if (myflush) {
						myCheck = Straight_Flush_Status;
					}
				}
			}

			if (wildCount == 4) {
				myCheck = Four_Deuces_Status;
			}

		} else {
			switch (wildCount) {
			case 0:
				switch (sameCount) {
				case 4:
					// Four distinct ranks among five natural cards is a single pair, which this
					// code does not score.
					myCheck = NOTHING;
					break;
				case 3:
					myCheck = Two_Pair_Status;
					// Three distinct ranks is two pair unless some rank appears three times, e.g.
					// 3,3,3,5,7.
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 2) {
							myCheck = Three_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 2:
					myCheck = Full_House_Status;
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 3) {
							myCheck = Four_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
					break;
				}
				break;
			// One wild raises each natural pattern by one: pair to trips, two pair to a full
			// house, trips to quads.
			case 1:
				switch (sameCount) {
				case 3:
					myCheck = Three_of_a_Kind_Status;
					break;
				case 2:
					myCheck = Full_House_Status;
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 2) {
							myCheck = Four_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
				}
				break;
			case 2:
				switch (sameCount) {
				case 2:
					myCheck = Four_of_a_Kind_Status;
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
					break;
				}
				break;
			case 3:
				switch (sameCount) {
				case 1:
					myCheck = Five_of_a_Kind_Status;
					break;
				}
				break;
			case 4:
				myCheck = Four_Deuces_Status;
			}
		}

		if (myCheck != NOTHING) {
			// Only cards of the repeated rank sameNo are added to the wild cards already held.
			if (myCheck == Three_of_a_Kind_Status || myCheck == Four_of_a_Kind_Status) {
				// On the no-pair path sameNo stays -1, so no card matches here and only the wild
				// cards held earlier stay held.
				for (int i = 0; i < 5; i++) {
					if (cards[i] % 13 == this.sameNo) {
						this.autohold[i] = true;
					}
				}
			} else if (myCheck == Two_Pair_Status) {
					// Two pair here has counts 2,2,1, so two_Pair_hold finds the lone card to
					// release.
					int m_ck = two_Pair_hold(cards);
					this.autohold = new boolean[] {true, true, true, true, true};
					this.autohold[m_ck] = false;
			} else {
				this.autohold = new boolean[] { true, true, true, true, true };
			}
		}else{
			// Clears the wild-card holds set earlier when the hand is not scored.
			this.autohold = new boolean[5];
		}

		if (this.autoOn) {
			if (myCheck == NOTHING) {
				// Only one wild with no straight or flush ends as NOTHING while wildCount is
				// nonzero; the wild card is held via its select mark.
				if (wildCount != 0) {
					myCheck = Hold_Status;
					for (int i = 0; i < 5; i++) {
						if (this.select[i] == 1) {
							this.autohold[i] = true;
						}
					}
				}
		
				
				// Four distinct ranks means one natural pair, or with one wild, four unpaired
				// naturals in which one_pair_hold finds nothing.
				if (sameCount == 4) {
					myCheck = Hold_Status;
					one_pair_hold(cards);

				}

				if (this.deff_suit != -1) {

				}
					// Only five distinct ranks with no straight or flush reach here, and that path
					// always ran flushCheck, so deff_suit belongs to this hand. A suit value means
					// a flush draw, where the odd card is dropped. Otherwise a straight draw is
					// tried.
					if (sameCount == 5) {
						if (this.deff_suit != -1) {
							myCheck = auto_hold_sameCheck(cards);
						} else {
							myCheck = auto_hold_straightCheck(sameCardNos);
						}
					}	


			}
		}
		return myCheck;
	}

	/**
	 * Checks every ordered pair of natural cards of equal rank and resets autohold to that pair
	 * each time. With a single pair the two cards end up held; with none, autohold is left as it
	 * was.
	 */
	void one_pair_hold(int[] checkCard) {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				if (i != j) {
					if (checkCard[i] % 13 == checkCard[j] % 13) {
						if (checkCard[i] < 53 && checkCard[j] < 53) {
							this.autohold = new boolean[5];
							this.autohold[i] = true;
							this.autohold[j] = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Seven-card version of wildCheck, built on the same flow. It first marks repeats through
	 * my7pk_same_mark, then marks wild cards in select and splits ranks and suits.
	 */
	private short old_7pk_wildCheck() {
		short myCheck = NOTHING;
		int wildCount = 0;
		this.autohold = new boolean[7];
		int cardsLeng = 7;
		int[] checkCardNos = new int[cardsLeng];
		int tmpacc = 0;
		this.sameNo = -1;
		
		int [] m_samemark = new int[7];
		this.samemark = m_samemark;
		
		my7pk_same_mark(this.cards);
		
		int sameCount;

		for (int i = 0; i < cardsLeng; i++) {
			int c_val = cards[i];
			if (c_val >= 53) {
				this.autohold[i] = true;
				wildCount++;
				select[i] = 1;
			} else {
				checkCardNos[tmpacc] = c_val;
				tmpacc++;
			}
		}

		int[] sameCardNos = new int[tmpacc];
		int[] flushCardNos = new int[tmpacc];

		for (int i = 0; i < tmpacc; i++) {
			sameCardNos[i] = (checkCardNos[i] % 13);
			int non_suit_num = sameCardNos[i];
			flushCardNos[i] = checkCardNos[i] / 13;
		}
		
		
		 // sameCheck walks only the first 5-wildCount natural ranks, although the hand holds up to
		 // seven.
		 sameCount = sameCheck(sameCardNos, wildCount);
	
		// Sets select for every card whose rank occurs more than once, wild cards counted as one
		// extra rank.
		mark_select(this.cards);
		
		if (7 - wildCount == sameCount) {
			
			/* 七張牌 */
			int myStraight = straightCheck_7PK(sameCardNos, wildCount);
			
			boolean myflush = flushCheck(flushCardNos, wildCount);
			
			if (wildCount <= 3) {
				switch (myStraight) {
				case 1:
					if (myflush) {
						myCheck = Straight_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case 2:
					if (myflush) {
						myCheck = Straight_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case 3:
					if (myflush) {
						myCheck = Royal_Flush_Status;
						
					} else {
						myCheck = Straight_Status;
					}
					break;
				case 4:
					if (myflush) {
						myCheck = ATL_Royal_Flush_Status;
					} else {
						myCheck = Straight_Status;
					}
					break;
				case -1:
					if (myflush) {
						myCheck = Flush_Status;
					} else {
						myCheck = NOTHING;
						if (wildCount == 2) {
							myCheck = Three_of_a_Kind_Status;
						}
					}
					break;
				}

			}

			if (wildCount == 3) {
				if (myCheck != Royal_Flush_Status) {
					myCheck = Four_of_a_Kind_Status;
					if (myflush) {
						myCheck = Straight_Flush_Status;
					}
				}
			}

			if (wildCount == 4) {
				myCheck = Four_Deuces_Status;
			}

		} else {

			/* 七張牌: 以 sameCount-2 套用五張牌的判斷 */
			switch (wildCount) {
			case 0:
				// Per the existing note, the five-card distinct-rank cases are reused by
				// subtracting two, e.g. sameCount 6 is handled as 4.
				switch (sameCount-2) {
				case 4:
					myCheck = NOTHING;
					break;
				case 3:
					myCheck = Two_Pair_Status;
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 2) {
							myCheck = Three_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 2:
					myCheck = Full_House_Status;
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 3) {
							myCheck = Four_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
					break;
				}
				break;
			case 1:
				switch (sameCount-2) {
				case 3:
					myCheck = Three_of_a_Kind_Status;
					break;
				case 2:
					myCheck = Full_House_Status;
					for (int i = 0; i < sameNoCounts.length; i++) {
						if (sameNoCounts[i] > 2) {
							myCheck = Four_of_a_Kind_Status;
							break;
						}
					}
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
				}
				break;
			case 2:
				switch (sameCount-2) {
				case 2:
					myCheck = Four_of_a_Kind_Status;
					break;
				case 1:
					myCheck = Five_of_a_Kind_Status;
					break;
				}
				break;
			}
		}
			

		if (myCheck != NOTHING) {
			if (myCheck == Three_of_a_Kind_Status || myCheck == Four_of_a_Kind_Status) {
				// Only the first five positions are checked here.
				for (int i = 0; i < 5; i++) {
					if (cards[i] % 13 == this.sameNo) {
						this.autohold[i] = true;
					}
				}
			
			}else if (myCheck != Two_Pair_Status){
			
				// Replaces the seven-entry array with a five-entry one; the two-pair status keeps
				// the wild-card holds already set.
				this.autohold = new boolean[] { true, true, true, true, true };
			
			}
		} else {
			this.autohold = new boolean[5];
		}

		
		
		return myCheck;
	}
	
	/**
	 * Returns the last index whose rank (value%13) appears nowhere else in the array, or -1 if
	 * every card shares its rank. Example: ranks 3,3,7,7,9 give 4.
	 */
	int two_Pair_hold(int[] m_card){
      int m_idx=-1;
      for(int i=0;i<m_card.length;i++){
           int m_ck=m_card[i]%13;
           int m_acc = 0;
           for(int j=0;j<m_card.length;j++){
                if(i!=j && m_ck == m_card[j]%13) m_acc++;
                if(j==m_card.length-1 && m_acc==0){
                      m_idx=i;
                }
           }
      }
      return m_idx;
  }
	
	

	/**
	 * Counts distinct ranks among the first 5-wildCount entries, storing per-rank counts and the
	 * rank of the last repeat seen. Example: ranks 4,9,4,9,2 return 3 with sameNo 9.
	 */
	private int sameCheck(int[] checkCardNos, int wildCount) {
		int[] tmpsameNoCounts = new int[13];
		int sameNoSize = 0;

		for (int i = 0; i < 5-wildCount; i++) {
			int index = checkCardNos[i];
			if (tmpsameNoCounts[index] == 0) {
				sameNoSize++;
			} else {
				this.sameNo = checkCardNos[i];
			}
			tmpsameNoCounts[index]++;
		}
		setArrarysame(tmpsameNoCounts);
		return sameNoSize;
	}
	
	/**
	 * Same as sameCheck but walks the first 7-wildCount entries.
	 */
	private int a7pk_sameCheck(int[] checkCardNos, int wildCount) {
		int[] tmpsameNoCounts = new int[13];
		int sameNoSize = 0;

		for (int i = 0; i < 7-wildCount; i++) {
			int index = checkCardNos[i];
			if (tmpsameNoCounts[index] == 0) {
				sameNoSize++;
			} else {
				this.sameNo = checkCardNos[i];
			}
			tmpsameNoCounts[index]++;
		}
		setArrarysame(tmpsameNoCounts);
		return sameNoSize;
	}
	/**
	 * Needs seven entries. Wild cards are mapped to rank 13 so they count as a rank of their own.
	 */
	void mark_select(int[] m_checkCardNos){
		

		int [] checkCardNos;
		
		checkCardNos= new int[7];
		
		for(int i=0;i<7;i++){
			checkCardNos[i]=m_checkCardNos[i]%13;
			if(m_checkCardNos[i]>=53){
				checkCardNos[i]=13;
			}
		}

		int [] tmpsameNoCounts = new int[14];
		int sameNoSize = 0;

		for (int i = 0; i < 7; i++) {
			int index = checkCardNos[i];
			if (tmpsameNoCounts[index] == 0) {
				sameNoSize++;
			} else {
				sameNo = checkCardNos[i];
				// On a repeat, marks this card and every earlier card of that rank, so both halves
				// of a pair are selected.
				this.select[i]=1;
				for (int j = 0; j < i; j++) {
					if(checkCardNos[j]==sameNo){
						this.select[j]=1;
					}
				}
				
			}
			tmpsameNoCounts[checkCardNos[i]]++;
		}
	
	}
	
	private void setArrarysame(int[] m_sameNoCounts) {
		this.sameNoCounts = m_sameNoCounts;
	}

	private int[] getArrarysame() {
		return sameNoCounts;
	}
	
	
	/**
	 * Wild cards map to 0, sharing the value of natural rank 0. Every later occurrence of a rank
	 * adds 1 to samemark at its position, and any card mapped to 0 is then set to -1.
	 */
	void my7pk_same_mark(int[] m_checkCardNos){

		int [] checkCardNos;
		
		checkCardNos= new int[m_checkCardNos.length];
		
		for(int i=0;i<checkCardNos.length;i++){
			checkCardNos[i]=m_checkCardNos[i]%13;
			
			//小王存成0
			if(m_checkCardNos[i]>=53){
				checkCardNos[i]=0;
			}
		}

		int [] tmpsameNoCounts = new int[14];
		int sameNoSize = 0;

		for (int i = 0; i < 7; i++) {
			int index = checkCardNos[i];
			if (tmpsameNoCounts[index] == 0) {
				sameNoSize++;
			} else {
				this.sameNo = checkCardNos[i];
				this.samemark[i]+=1;
			}
			
			if(checkCardNos[i]==0){
				this.samemark[i]=-1;
			}
			
			tmpsameNoCounts[checkCardNos[i]]++;
		}
	}

	/**
	 * Returns the live array, not a copy.
	 */
	boolean[] getHold() {
		return autohold;
	}

	/**
	 * Counts the cards sharing the suit of each of the first three entries; with fewer entries, the
	 * last one stands in for the missing ones. Besides returning the flush flag, it stores in
	 * deff_suit the suit of a lone card that keeps the rest from a flush draw, or -1.
	 */
	private boolean flushCheck(int[] checkCardNos, int wildCount) {
		int m_acc1 = 0;
		int m_acc2 = 0;
		int m_acc3 = 0;
		int m_deff = -1;
		boolean isFlush = false;

		// With fewer than three entries the last one is reused, e.g. two suits a,b give bases
		// a,b,b.
		int checkBaseKind1 = checkCardNos[0];
		int checkBaseKind2 = checkCardNos[Math.min(1, checkCardNos.length - 1)];
		int checkBaseKind3 = checkCardNos[Math.min(2, checkCardNos.length - 1)];

		for (int i = 0; i < checkCardNos.length; i++) {
			int tmpKind = checkCardNos[i];
			if (checkBaseKind1 == tmpKind) {
				m_acc1++;
			}
			if (checkBaseKind2 == tmpKind) {
				m_acc2++;
			}
			if (checkBaseKind3 == tmpKind) {
				m_acc3++;
			}
		}

		// A flush needs the count of one base suit plus the wild count to reach five.
		if (m_acc1 + wildCount >= 5 || m_acc2 + wildCount >= 5 || m_acc3 + wildCount == 5) {
			isFlush = true;
		}

		// A base suit seen once while another base suit already fills a flush draw (four cards, or
		// three plus a wild) marks that lone suit.
		if (m_acc1 == 1) {
            if (wildCount == 0) {
                if (m_acc2 >= 4 || m_acc3 >= 4) {
                    m_deff = checkBaseKind1;
                }
            } else {
                if (m_acc2 >= 3 || m_acc3 >= 3) {
                    m_deff = checkBaseKind1;
                }
            }
        }

        if (m_acc2 == 1) {
            if (wildCount == 0) {
                if (m_acc1 >= 4 || m_acc3 >= 4) {
                    m_deff = checkBaseKind2;
                }
            } else {
                if (m_acc1 >= 3 || m_acc3 >= 3) {
                    m_deff = checkBaseKind2;
                }
            }
        }

        if (m_acc3 == 1) {
            if (wildCount == 0) {
                if (m_acc2 >= 4 || m_acc1 >= 4) {
                    m_deff = checkBaseKind3;
                }
            } else {
                if (m_acc2 >= 3 || m_acc1 >= 3) {
                    m_deff =  checkBaseKind3;
                }
            }
        }
		
		// Four natural cards where each of the first three bases counts 3: the first three share a
		// suit and the fourth is the odd one.
		if(checkCardNos.length == 4){
			int checkBaseKind4 = checkCardNos[3];
    		if(m_acc1 == 3 && m_acc2 ==3 && m_acc3 ==3){
    			m_deff = checkBaseKind4;
    		}
    	}
    	
    	// Counts of 4 mean the first three share a suit and one of the last two does not; suits
    	// 0,0,0,2,0 give deff_suit 2.
    	if(checkCardNos.length == 5){
    		
    		int checkBaseKind5 = checkCardNos[4];
    		if(m_acc1 == 4 && m_acc2 ==4 && m_acc3 ==4){
    			if(checkBaseKind5 == checkBaseKind1){
    				m_deff = checkCardNos[3];
    			}else
    				m_deff = checkBaseKind5;
    		}
    	}

	
		this.deff_suit = m_deff;

		return isFlush;
	}

	/* 七張牌中判斷順子:
	 * 4 為 A 10 J Q K, 2 為順子, 3 為含鬼牌的大順, 1 為含鬼牌的順子, -1 為其他 */
	private int straightCheck_7PK(int[] checkCardNos, int wildCount) {
		// Remaps rank 0 to 13 and sorts ascending in place before any window checks.
		for(int j=0;j<checkCardNos.length;j++){
			if(checkCardNos[j]==0){
				checkCardNos[j]=13;
			}
		}
		
		int mySCstatus = -1;
		
		for (int i = 0; i < checkCardNos.length; i++) {

			int tmpUniqueNo = checkCardNos[i];
			for (int j = 0; j < i; j++) {
				if (checkCardNos[j] > tmpUniqueNo) {

					for (int k = i; k > j; k--) {
						checkCardNos[k] = checkCardNos[k - 1];
					}

					checkCardNos[j] = tmpUniqueNo;

					break;
				}
			}
			
		}
		
		// With no wilds, each five-entry window whose ends differ by exactly 4 counts as a
		// straight; the three-window high pattern gives 4 first, but a later span match replaces
		// it with 2.
		if(wildCount==0){
			//ATL
			if(checkCardNos[0]==1&&checkCardNos[1]==10&&checkCardNos[2]==11&&checkCardNos[3]==12&&checkCardNos[4]==13)mySCstatus = 4;
			if(checkCardNos[0]==1&&checkCardNos[2]==10&&checkCardNos[3]==11&&checkCardNos[4]==12&&checkCardNos[5]==13)mySCstatus = 4;
			if(checkCardNos[0]==1&&checkCardNos[3]==10&&checkCardNos[4]==11&&checkCardNos[5]==12&&checkCardNos[6]==13)mySCstatus = 4;
		
			if(checkCardNos[0] + 4 == checkCardNos[4]){mySCstatus = 2;}
			
			if(checkCardNos.length >= 6 && checkCardNos[1] + 4 == checkCardNos[5]){mySCstatus = 2;}
			
			if(checkCardNos.length == 7 && checkCardNos[2] + 4 == checkCardNos[6]){mySCstatus = 2;}
			
		}else {
			// One wild: a four-entry window spanning at most 3 gives 1.
			if(wildCount==1){
				if(checkCardNos[0] + 3 >= checkCardNos[4-wildCount]){mySCstatus = 1;}
				if(checkCardNos[1] + 3 >= checkCardNos[5-wildCount]){mySCstatus = 1;}
				if(checkCardNos[2] + 3 >= checkCardNos[6-wildCount]){mySCstatus = 1;}
			}
			
			// Two wilds: any three-entry window spanning at most 3 gives 1, and the top window
			// ending at 12 or 13 gives 3.
			if(wildCount==2){
				if(checkCardNos[0] + 3 >= checkCardNos[2]){mySCstatus = 1;}
				if(checkCardNos[1] + 3 >= checkCardNos[3]){mySCstatus = 1;}
				if(checkCardNos[2] + 3 >= checkCardNos[4]){
					mySCstatus = 1;
					//ROYAL
					if(checkCardNos[4]==13||checkCardNos[4]==12)mySCstatus = 3;
					
				}
				
				if((checkCardNos[3]==10||checkCardNos[3]==11)&&checkCardNos[0]==1){mySCstatus = 3;}
			}
		
			
			//ROYAL
			if(checkCardNos[0]==1&&checkCardNos[1]>=10)mySCstatus = 3;
			// These high-straight checks run for any nonzero wild count and override earlier
			// results.
			if(checkCardNos[0]==10&&checkCardNos[1]>=11)mySCstatus = 3;
			
		}
		
		return mySCstatus;
	}
	
	/**
	 * Sorts the caller's array in place.
	 */
	void test_Cards(int[] cards){
		
	
		Arrays.sort(cards);

	      // Each start position needs at least five entries after it.
	      for(int i=0;i<=cards.length-5;i++){

	    	  String result= " "+cards[i]; 
	    	  int before=cards[i];
	    	  int len=1;
	    	  // Runs continue while steps are 0 or 1; equal values are skipped without adding to
	    	  // the length, and a start value of 1 never extends.
	    	  for(int j=i+1;j<cards.length&&cards[i]!=1&&cards[j]-before<=1;j++){
	    			 if(cards[j]-before==0){
	    				 before=cards[j];
	    				 continue;
	    			 } 
	    			 before=cards[j];
	    			  result += "   "+cards[j];
	    			  len++;
	    			  // Prints on each extension once five distinct values are reached, e.g.
	    			  // 2,3,4,5,6 prints " 2   3   4   5   6".
	    			  if(len>=5){
	    				  System.out.println(result);
	    			  }
	    			  if(cards[j]==13&&len>=4){

	    			  }
	    	  }
	      }
	      
	}

	/**
	 * Sorts the first 7-wildCount entries without remapping rank 0, so the high pattern here is
	 * 0,9,10,11,12.
	 */
	private int vp_straightCheck(int[] checkCardNos, int wildCount) {
		int mySCstatus = -1;
		
		for (int i = 0; i < 7-wildCount; i++) {

			int tmpUniqueNo = checkCardNos[i];
			for (int j = 0; j < i; j++) {
				if (checkCardNos[j] > tmpUniqueNo) {

					for (int k = i; k > j; k--) {
						checkCardNos[k] = checkCardNos[k - 1];
					}

					checkCardNos[j] = tmpUniqueNo;

					break;
				}
			}
			
		}
		
		if(wildCount==0){
			
			//ATL
			if(checkCardNos[0]==0&&checkCardNos[1]==9&&checkCardNos[2]==10&&checkCardNos[3]==11&&checkCardNos[4]==12)mySCstatus = 4;
			
			if(checkCardNos[0] + 4 == checkCardNos[4]){mySCstatus = 2;}
			
		}else{
			
			// With wilds, the lowest entry and entry 6-wildCount spanning at most 4 counts as a
			// straight.
			if(checkCardNos[0] + 4 >= checkCardNos[6-wildCount]){mySCstatus = 1;}
			if(checkCardNos[0]==0&&checkCardNos[1]>=9){mySCstatus = 3;}
			if(checkCardNos[0]==9&&checkCardNos[1]>=10){mySCstatus = 3;}
			
		}
		
		
		return mySCstatus;
	}
	
	
	
	/*
	 * 4 為 A 10 J Q K, 2 為順子, 3 為含鬼牌的大順, 1 為含鬼牌的順子, -1 為其他
	 */
	private int straightCheck(int[] checkCardNos, int wildCount) {
		
		
		// Rank 0 becomes 13 so it can sit above 12, e.g. ranks 9,10,11,12,0 sort to 9..13 and 9+4
		// == 13 gives 2.
		for(int j=0;j<5-wildCount;j++){
			if(checkCardNos[j]==0){
				checkCardNos[j]=13;
			}
		}
		
		
		int mySCstatus = -1;
		
		// Insertion sort: each entry is moved left past larger ones.
		for (int i = 0; i < 5-wildCount; i++) {

			int tmpUniqueNo = checkCardNos[i];
			for (int j = 0; j < i; j++) {
				if (checkCardNos[j] > tmpUniqueNo) {

					for (int k = i; k > j; k--) {
						checkCardNos[k] = checkCardNos[k - 1];
					}

					checkCardNos[j] = tmpUniqueNo;

					break;
				}
			}
			
		}

		// The pattern 1,10,11,12,13 fails the span check (1+4 != 13), so 4 survives.
		if(wildCount==0){
			if(checkCardNos[0]==1&&checkCardNos[1]==10&&checkCardNos[2]==11&&checkCardNos[3]==12&&checkCardNos[4]==13)mySCstatus = 4;
			if(checkCardNos[0] + 4 == checkCardNos[4]){mySCstatus = 2;}
			
		}else {
			
			// With wilds, all naturals within a span of 4 can be filled into a straight: wildCount
			// 1 with 5,6,8,9 gives 1.
			if(checkCardNos[0] + 4 >= checkCardNos[4-wildCount]){mySCstatus = 1;}
			// Overrides the span test, e.g. one wild with 1,10,11,12 gives 3 although 1+4 < 12.
			if(checkCardNos[0]==1&&wildCount<4&&checkCardNos[1]>=10){mySCstatus = 3;}
			if(checkCardNos[0]==10&&wildCount<4&&checkCardNos[1]>=11){mySCstatus = 3;}
			
		}
		
		return mySCstatus;
	}

	/**
	 * Looks for a four-card straight draw among five distinct naturals and releases one card. In
	 * wildCheck the array arrives already remapped and sorted by straightCheck.
	 */
	private short auto_hold_straightCheck(int[] checkCardNos) {
		short m_rt = NOTHING;
		int m_ck = -1;

		// Fixed at 1, so only the else-branch patterns below are evaluated.
		int wildCount = 1;

		int[] m_slot = new int[5];
		int[] m_sq = new int[5];
		
		for(int i=0;i<5;i++){
			m_sq[i] = i;
			
			if(checkCardNos[i]==0){
				checkCardNos[i]=13;
			}
			
			m_slot[i] = this.cards[i];
		}

		int mySCstatus = -1;
		// Sorts only the first four entries, carrying original positions along in m_sq.
		for (int i = 0; i < 4; i++) {

			int tmpUniqueNo = checkCardNos[i];
			int m_temp = m_sq[i];
			
			for (int j = 0; j < i; j++) {
				if (checkCardNos[j] > tmpUniqueNo) {

					for (int k = i; k > j; k--) {
						
						checkCardNos[k] = checkCardNos[k - 1];
						m_sq[k] = m_sq[k-1];
					}
				
					checkCardNos[j] = tmpUniqueNo;
					m_sq[j] = m_temp;

					break;
				}
			}
		}

		if (wildCount == 0) {
			if (checkCardNos[0] == 1 && checkCardNos[1] == 10 && checkCardNos[2] == 11 && checkCardNos[3] == 12
					&& checkCardNos[4] == 13)
				mySCstatus = 4;
			if (checkCardNos[0] + 4 == checkCardNos[4]) {
				mySCstatus = 2;
			}
		} else {
			// Later matches overwrite earlier ones: first four consecutive (1), last four
			// consecutive (2), high patterns (3 and 4), then 1 with the third entry at 11 or more
			// (5).
			if (checkCardNos[0] + 3 == checkCardNos[3]) {
				mySCstatus = 1;
			}
			
			
			if (checkCardNos[0] + 3 == checkCardNos[3]+1) {
				mySCstatus = 1;
			}
			
			// For sorted 4,5,6,7,11 only pattern 1 matches, so m_ck is 11 and that card is
			// released.
			if (checkCardNos[1] + 3 == checkCardNos[4]) {
				mySCstatus = 2;
			}
			if (checkCardNos[0] == 1 && checkCardNos[1] >= 10) {
				mySCstatus = 3;
			}
			if (checkCardNos[0] == 10 && checkCardNos[1] >= 11) {
				mySCstatus = 3;
			}
			// Any hand whose second-lowest rank is 10 or more is treated as a high draw, releasing
			// the lowest card.
			if (checkCardNos[1] >= 10) {
				mySCstatus = 4;
			}
			
			// Example: sorted 1,4,11,12,13 matches here, so the 4 is released and 1,11,12,13 are
			// kept.
			if (checkCardNos[0] == 1 && checkCardNos[2] >= 11) {
				mySCstatus = 5;
			}
		}
			
		// Later patterns above overwrite earlier ones. m_ck may be 13, the remapped rank 0.
		if (mySCstatus != -1) {
			m_rt = Hold_Status;
			if(mySCstatus == 1) m_ck = checkCardNos[4];
			if(mySCstatus == 2) m_ck = checkCardNos[0];
			if(mySCstatus == 3) m_ck = checkCardNos[4];
			if(mySCstatus == 4) m_ck = checkCardNos[0];
			if(mySCstatus == 5) m_ck = checkCardNos[1];
			
			int m_del = -1;
			for(int i=0;i<5;i++){
				// Comparing modulo 13 maps a remapped 13 back to rank 0; wild cards are never
				// chosen.
				if(this.cards[i]%13 == m_ck%13 && this.cards[i] < 53){
					m_del = i;
				}
			}
			
			if (m_del != -1) {
				this.autohold = new boolean[] {true, true, true, true, true};
				this.autohold[m_del] = false;
			}else{
				// With no pattern the method returns NOTHING and leaves autohold as it was.
				this.autohold = new boolean[5];
			}
		}	

		return m_rt;
	}

	/**
	 * Discards the last card whose suit equals deff_suit and holds the rest. When no card matches,
	 * it returns STOP (-2) and clears all holds.
	 */
	private short auto_hold_sameCheck(int[] my_card) {
		// In wildCheck deff_suit is already known not to be -1, so a matching card is found.
		short m_rt = STOP;
		int m_del = -1;
		if(this.deff_suit != -1){
			for(int i=0;i<5;i++){
				// Suit is value/13; the last card of that suit is released, e.g. suits 0,0,3,0,0
				// release position 2.
				if(my_card[i]/13 == this.deff_suit){
					m_del = i;
				}
			}
		}		
	
	if (m_del != -1) {
		this.autohold = new boolean[] {true, true, true, true, true};
		this.autohold[m_del] = false;
		m_rt = Hold_Status;
	}else{
		this.autohold = new boolean[5];
	}
	
	return m_rt;
}

	
}
