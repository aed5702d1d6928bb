INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('RIRA-FR001', 'Corsaire Rouillé', 'Si cette carte est envoyée au Cimetière : ajoutez 1 carte « Corsaire » depuis votre Deck à votre main.', 'EAU', 'Guerrier/Effet', 'Commune', 1200, 900, 3, NULL, NULL, NULL, NULL, NULL),
('RIRA-FR002', 'Tornade de Rouille', 'Détruisez 1 Magie ou Piège sur le Terrain.', 'Magie', NULL, 'Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('RIRA-FR003', 'Grand Corsaire Vorn', 'Vous pouvez détacher 1 Matériel de cette carte : détruisez 1 monstre contrôlé par votre adversaire.', 'TÉNÈBRES', 'Guerrier/Xyz/Effet', 'Secret Rare', 2600, 2000, 5, '2 monstres de Niveau 5', NULL, NULL, NULL, 2),
('RIRA-FR004', 'Ancre Brisée', 'Ciblez 1 monstre attaquant : il ne peut plus attaquer ce tour.', 'Piège', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
