package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;
import app.util.TriState;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Extra Cards Rule
 */
public class ExtraCardRule implements TableRule 
{

   /**
    * Marks seats FALSE for the lead suit, based on the trick's cards of that suit combined with
    * this hand's cards of that suit.
    */
   @Override
   public void applyTable(HandState state, Trick trick, TableState table) 
   {		
	   
	   Suit leadSuit = trick.getLeadSuit();
	   
	   //Ignore no suit case.
	   
	   if (leadSuit == null)
		   return; 				
							
	   OrderedMap<Seat, Card> cards = trick.cards;
			
	   Array<Card> hand = table.handsBySeat.get(state.seat);
			
	   //Create combined card list 
			
	   Array<Card> combinedCards = CardSets.cardsOfSuit(state.cards, leadSuit);		
	   Array<Card> tableCards = CardSets.cardsOfSuit(cards.values(), leadSuit);	  
			
	   combinedCards.addAll(tableCards);
			
	   if (combinedCards.size > 1) {			
				    
		  combinedCards.sort();		
		  combinedCards.reverse();
	   }
				
	   Card topCard = combinedCards.first();
				
	   if (tableCards.contains(topCard, false)) //There will be times when there is no combined card on the table.
	   {
		  combinedCards.removeValue(topCard, false);
				
		  combinedCards.removeAll(hand, false);
				 
		  // The loop stops at the first card not on the table. Each table card before it marks its
		  // seat FALSE for the lead suit.
		  for (Card card: combinedCards) {
					
			   if (tableCards.contains(card, false)) {
					 
			       Seat cardPos = cards.findKey(card, false);				         
				       
			       // A card with no seat in the trick is skipped.
			       if (cardPos != null) {
			          state.setSuitState(cardPos, leadSuit, TriState.FALSE);
			       }
			    } else {
				   break;
			    }
			}				  
	   }	
     }
}
